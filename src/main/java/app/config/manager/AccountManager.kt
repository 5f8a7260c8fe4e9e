/*
 * Keeps the signed-in user and token in memory and mirrors them in AppPrefs under two keys. It
 * announces changes over LiveEventBus. The initializer loads both values from prefs on first
 * access, and saveLogin, updateUserInfo and clearLoginState then write prefs and memory together,
 * posting LoginUserEvent, UserEvent or LogoutEvent. The network paths, refreshUserInfo and
 * onUserUnregister, run their request on Dispatchers.IO inside AppScope and switch to
 * Dispatchers.Main before changing state. Status checks such as isLoggedIn, isMember and
 * isVerified read only the in-memory user, so they never touch storage.
 */
package app.config.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.auth.model.LoginResponse
import app.auth.model.UserInfoResponse
import app.auth.model.UserInfo
import base.app.AppContextProvider
import app.event.LoginUserEvent
import app.event.UserEvent
import app.event.LogoutEvent
import app.net.repository.AccountRepository
import base.result.ApiResult
import common.coroutine.AppScope
import base.common.util.storage.prefs.AppPrefs
import base.core.util.JsonUtils
import cn.talveto.up.good.drama.ui.login.LoginActivity
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.activity.ActivityStack

object AccountManager {
    const val TAG = "AccountRepository"
    const val USER_PREF_KEY = "PREF_LOGGED_IN_USER"
    const val TOKEN_PREF_KEY = "PREF_LOGGED_IN_USER_TOKEN"

    /**
     * Volatile so that unsynchronized readers, such as the getters below, see writes made inside
     * the synchronized methods.
     */
    @Volatile private var cachedUser: UserInfo? = null
    @Volatile private var token: String = ""

    fun getCachedUser(): UserInfo? = cachedUser

    fun getToken(): String = token

    /**
     * Runs once, on first use of the object. If the stored user JSON fails to parse, both user and
     * token are dropped so a token is not kept without its user.
     */
    init {
        val userJson = AppPrefs.get(AppContextProvider.context(), USER_PREF_KEY, "")
        token = AppPrefs.get(AppContextProvider.context(), TOKEN_PREF_KEY, "")
        try {
            cachedUser = JsonUtils.fromJson(userJson, UserInfo::class.java)
        } catch (e: JsonSyntaxException) {
            cachedUser = null
            token = ""
        }
    }


    /**
     * 保存登录用户信息，并更新缓存（同步方式）
     * @param loginResponse 登录接口返回的数据，包含 token 与用户信息
     */
    @Synchronized
    fun saveLogin(loginResponse: LoginResponse) {
        // Prefs are written before memory; the user is stored as JSON, which the initializer
        // parses again on the next start.
        AppPrefs.put(AppContextProvider.context(), USER_PREF_KEY, JsonUtils.toJson(loginResponse.userInfo))
        AppPrefs.put(AppContextProvider.context(), TOKEN_PREF_KEY, loginResponse.token)
        cachedUser = loginResponse.userInfo
        token = loginResponse.token
        //设置用户信息
        loginResponse.userInfo?.let { user ->
            LiveEventBus.get(LoginUserEvent::class.java).post(LoginUserEvent(user))
        }
    }

    /**
     * 返回当前用户的 id（各处作广告的用户 id 用），若当前无缓存用户则返回 0
     */
    fun getUserId(): Int{
        // Falls back to 0 both when there is no cached user and when its id is null.
        return cachedUser?.id?:0
    }

    /**
     * 存在缓存用户且其 mode 为 "C" 时返回 true，否则返回 false
     */
    fun isMember(): Boolean{
        return if (cachedUser != null && cachedUser?.mode == "C"){
            true
        }else{
            false
        }
    }

    /**
     * 获取当前登录状态，存在缓存用户则返回 true，否则返回 false
     */
    fun isLoggedIn(): Boolean{
        return cachedUser != null
    }

    /**
     * 存在缓存用户且其 vipStatus 为 1 时返回 true，否则返回 false
     */
    fun isVerified(): Boolean{
        return cachedUser != null && cachedUser!!.vipStatus == 1
    }

    /**
     * 系统弹出登录界面，并且清除已登录状态（同步方式）
     */
    @Synchronized
    fun resetLogin()  {
        // State is cleared first so the login screen opens with no user present;
        // startLoginActivity then finishes the other activities.
        clearLoginState()
        //切换到登录界面
        startLoginActivity(AppContextProvider.context())
    }

    /**
     * 清除已登录状态（同步方式）
     */
    @Synchronized
    fun clearLoginState() {
        // Both keys are overwritten with empty strings rather than removed. The LogoutEvent is
        // posted after memory is cleared, so listeners calling getCachedUser already get null.
        AppPrefs.put(AppContextProvider.context(), USER_PREF_KEY, "")
        AppPrefs.put(AppContextProvider.context(), TOKEN_PREF_KEY, "")
        cachedUser = null
        token = ""
        LiveEventBus.get(LogoutEvent::class.java).post(LogoutEvent())
    }

    /**
     * 注销当前用户：先发送注销请求，成功后在主线程清除已登录状态
     */
    @Synchronized
    fun onUserUnregister() {
        // The @Synchronized lock covers only launching the coroutine, not the request. The
        // clearing runs later on the main thread under clearLoginState's own lock. Any result
        // other than Success leaves the login untouched.
        AppScope.launch(Dispatchers.IO) {
            when (val result: ApiResult<Boolean?> = AccountRepository.requestUnregister()) {
                is ApiResult.Success -> {
                    withContext(Dispatchers.Main){
                        clearLoginState()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 刷新用户信息，异步方式请求接口，成功取得用户信息后更新缓存与 SharedPreferences 中的保存，并触发相应事件。
     */
    fun refreshUserInfo()  {
        AppScope.launch(Dispatchers.IO) {
            val result = AccountRepository.fetchProfile()
            // Only a Success with a non-null userInfo updates the cache; failed requests change
            // nothing.
            if (result is ApiResult.Success<UserInfoResponse>)  {
                withContext(Dispatchers.Main){
                    result.data.userInfo?.let { updateUserInfo(it) }
                }
            }
        }
    }

    @Synchronized
    fun updateUserInfo(userInfo: UserInfo) {
        // 内存中缓存的用户信息与最新数据比较，若相等则直接返回
        if (cachedUser == userInfo) return
        // 否则更新 SharedPreferences 中的用户信息
        AppPrefs.put(AppContextProvider.context(), USER_PREF_KEY, JsonUtils.toJson(userInfo))
        cachedUser = userInfo
        LiveEventBus.get(UserEvent::class.java).post(UserEvent(userInfo))
    }

    /**
     * 若当前无缓存用户则返回空字符串
     */
    fun getUserName(): String {
        return cachedUser?.nickname?:""
    }

    /**
     * 打开登录界面；非 Activity 的 Context 需要以新任务方式启动
     */
    private fun startLoginActivity(context: Context) {
        // An Activity context can start the screen in its own task. Any other context, such as the
        // application context, needs FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
        // an activity from outside an activity.
        if (context is Activity) {
            val extras = ArrayList<Pair<String, Any?>?>()
            val intent = Intent(context, LoginActivity::class.java)
            putExtras(intent, extras)
            context.startActivity(intent)
        } else {
            val extras = ArrayList<Pair<String, Any?>?>()
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtras(intent, extras)
            context.startActivity(intent)
        }
        // LoginActivity is excluded, so the screen just launched is kept while the other
        // activities are finished.
        ActivityStack.finishOtherActivities(LoginActivity::class.java)
    }

    private fun putExtras(intent: Intent, extras: List<Pair<String, Any?>?>) {
        for (pair in extras) {
            if (pair != null) {
                val name = pair.first
                // The first matching branch wins, so order matters: String is tested before
                // CharSequence, and a generic Array is passed as Serializable. Null values and
                // unsupported types fall to the else branch and are skipped.
                when (val value = pair.second) {
                    is Int -> intent.putExtra(name, value)
                    is Byte -> intent.putExtra(name, value)
                    is Char -> intent.putExtra(name, value)
                    is Short -> intent.putExtra(name, value)
                    is Boolean -> intent.putExtra(name, value)
                    is Long -> intent.putExtra(name, value)
                    is Float -> intent.putExtra(name, value)
                    is Double -> intent.putExtra(name, value)
                    is String -> intent.putExtra(name, value)
                    is CharSequence -> intent.putExtra(name, value)
                    is Parcelable -> intent.putExtra(name, value)
                    is Array<*> -> intent.putExtra(name, value as Serializable)
                    is ArrayList<*> -> intent.putExtra(name, value)
                    is Serializable -> intent.putExtra(name, value)
                    is BooleanArray -> intent.putExtra(name, value)
                    is ByteArray -> intent.putExtra(name, value)
                    is ShortArray -> intent.putExtra(name, value)
                    is CharArray -> intent.putExtra(name, value)
                    is IntArray -> intent.putExtra(name, value)
                    is LongArray -> intent.putExtra(name, value)
                    is FloatArray -> intent.putExtra(name, value)
                    is DoubleArray -> intent.putExtra(name, value)
                    is Bundle -> intent.putExtra(name, value)
                    is Intent -> intent.putExtra(name, value)
                    else -> Unit
                }
            }
        }
    }

}
