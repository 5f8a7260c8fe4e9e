/*
 * Holds the login screen's state for WeChat authorization, WeChat-bound login, SMS login and SMS
 * code requests. requestWxAuth subscribes to WxAuthEvent on the event bus and sends an auth
 * request tagged with a random state. The reply reaches onChanged, is checked against that state,
 * and lands in wxAuthState, which loginByWx then reads. Both login paths post to loginResult, and
 * onCleared drops the bus subscription.
 */
package app.login.ui.helper

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth.model.LoginResponse
import app.net.repository.requestBind
import app.net.repository.requestLogin
import app.net.repository.requestVerify
import cn.talveto.up.good.drama.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import base.result.ApiResult
import common.base.BaseViewModel
import common.base.BaseViewModel.LoadState
import cn.briletia.gumpert.event.WxAuthResult
import lib.base.kit.event.WxAuthEvent
import java.util.UUID

/**
 * @Name:         LoginViewModel
 * @Description:  登录个场景下的页面UI状态
 *
*/
class LoginViewModel : BaseViewModel(), Observer<WxAuthEvent> {
  /**
   * Empty until requestWxAuth runs, so a success reply that arrives before then is rejected.
   */
  private var wxState: String = ""

  private val mutableWxAuthState = MutableLiveData<WxAuthResult>()
  val wxAuthState: LiveData<WxAuthResult>
    get() = mutableWxAuthState

  private val mutableLoginResult = MutableLiveData<ApiResult<LoginResponse>>()
  val loginResult: LiveData<ApiResult<LoginResponse>>
    get() = mutableLoginResult

  private val mutableSmsResult = MutableLiveData<ApiResult<Any?>>()
  val smsResult: LiveData<ApiResult<Any?>>
    get() = mutableSmsResult

  override fun onCleared() {
    super.onCleared()
    LiveEventBus.get(WxAuthEvent::class.java).removeObserver(this)
  }

  fun requestWxAuth(context: Context): Boolean {
    // This subscription is not tied to a lifecycle; onCleared removes it.
    LiveEventBus.get(WxAuthEvent::class.java).observeForever(this)
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    // Joins this instance's text form with a random UUID, so a reply meant for an earlier request
    // or another instance fails the state check.
    wxState = "$this.${UUID.randomUUID()}"
    req.state = wxState
    return WXAPIFactory.createWXAPI(context, context.getString(R.string.weixin_key)).sendReq(req)
  }

  fun loginByWx(copy: String, phoneNum: String = "", verifyCode: String = "") {
    // Does nothing unless an earlier reply stored a non-empty code; failed or cancelled replies
    // store an empty one.
    wxAuthState.value?.authCode?.takeIf { it.isNotEmpty() }?.also {
      mLoadState.setValue(LoadState.IS_LOADING)
      launchRequest(tag = "loginByWx") {
        val result = requestBind(it, copy, phoneNum, verifyCode)
        mutableLoginResult.postValue(result)
        mLoadState.postValue(LoadState.IGNORE)
      }
    }
  }

  fun loginBySms(copy: String, phoneNum: String, code: String) {
    mLoadState.setValue(LoadState.IS_LOADING)
    launchRequest(tag = "loginBySms") {
      val result = requestLogin(copy, phoneNum, code)
      mutableLoginResult.postValue(result)
      mLoadState.postValue(LoadState.IGNORE)
    }
  }

  fun requestSmsCaptcha(mobile: String, captchaId: String = "", captchaCode: String = "") {
    launchRequest(tag = "getSmsCaptcha") {
      val result = requestVerify(mobile, captchaId, captchaCode)
      mutableSmsResult.postValue(result)
    }
  }

  /**
   * Success needs both ERR_OK and a matching state. For example, ERR_OK with a stale state leaves
   * the code empty and keeps the failure message.
   */
  private fun onWxAuthResult(state: String, code: String, errCode: Int) {
    var message = "微信登录失败";
    var authCode = ""
    when (errCode) {
      BaseResp.ErrCode.ERR_OK -> {
        if (wxState.isNotEmpty() && wxState == state) {
          message = "微信登录成功"
          authCode = code
        }
      }
      BaseResp.ErrCode.ERR_USER_CANCEL -> message = "微信登录已取消";
      else -> {}
    }
    // setValue, unlike postValue, must run on the main thread.
    mutableWxAuthState.setValue(WxAuthResult(authCode, message))
  }

  override fun onChanged(value: WxAuthEvent) {
    value?.also { onWxAuthResult(it.state, it.code, it.errCode) }
  }

}
