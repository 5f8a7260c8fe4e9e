/*
 * Starts WeChat authorization from the login activity when invoked.
 */
package app.login.ui.helper

import cn.talveto.up.good.drama.ui.login.LoginActivity

/**
 * @Name:         WxLoginLambda
 * @Description:  微信登录按钮点击事件
 *
*/
class WxLoginLambda(private val activity: LoginActivity) : () -> Unit {
  override fun invoke() {
    // The returned success flag is discarded.
    activity.mViewModel.requestWxAuth(activity)
  }
}
