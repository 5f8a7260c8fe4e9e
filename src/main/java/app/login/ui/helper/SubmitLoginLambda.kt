/*
 * Handles the login button. It sends the entered phone number and code with the activity's
 * mActivityCode, and mNeedSubmitWx picks WeChat binding or SMS login.
 */
package app.login.ui.helper

import cn.talveto.up.good.drama.ui.login.LoginActivity

/**
 * @Name:         SubmitLoginLambda
 * @Description:  登录按钮点击事件
 *
*/
class SubmitLoginLambda(
    private val activity: LoginActivity,
    private val phoneNum: String,
    private val verifyCode: String
) : () -> Unit {
  override fun invoke() {
    if (activity.mNeedSubmitWx) activity.mViewModel.loginByWx(
        activity.mActivityCode,
        phoneNum,
        verifyCode
    ) else activity.mViewModel.loginBySms(activity.mActivityCode, phoneNum, verifyCode)
  }
}
