/*
 * Exposes native operations to a web page through @JavascriptInterface methods. Most methods do no
 * work themselves: they wrap their arguments in an event stamped with the constructor's pageTag
 * and post it on LiveEventBus, so the page gets no result back and the action is left to the
 * subscriber. A few methods return a string at once, and a few call managers directly, switching
 * to AppScope's main dispatcher when UI is touched. The only state is pageTag.
 */
package app.web.bridge

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.JavascriptInterface

import com.jeremyliao.liveeventbus.LiveEventBus

import app.auth.model.NavObject
import app.auth.model.ShareContent
import app.config.manager.AccountManager
import app.config.manager.WithdrawalsConfigManager
import app.event.AdEvent
import app.event.CalendarSelectEvent
import app.event.OrderEvent
import app.event.PageBackEvent
import app.event.PageEndEvent
import app.event.PageIdEvent
import app.event.PageIdRefreshEvent
import app.event.PageIdSyncEvent
import app.event.PageTagEvent
import app.event.PageUrlEvent
import app.event.PaymentEvent
import app.event.WebShareEvent
import app.helper.AppInfoProvider
import app.helper.NavigationRouter
import app.helper.calendar.CalendarEvent
import app.wxmini.WxMiniProgramLauncher
import base.app.AppContextProvider
import common.coroutine.AppScope
import base.core.util.JsonUtils
import common.util.StringUtils
import cn.briletia.gumpert.common.utils.ext.showToast
import cn.common.lib.service.LocationService
import base.location.event.LocationRequestEvent
import com.blankj.utilcode.util.LogUtils

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * JavaScript与Android原生交互桥接类
 *
 * 提供Web页面与Android原生代码之间的通信接口
 */
class PlayLetJsBridge(private val pageTag: UUID) {

    /**
     * 添加日历提醒事件
     * @param startTime 事件开始时间
     * @param title 事件标题
     * @param desc 事件描述
     * @param url 事件链接
     * @param remindTime 提醒时间
     * @param endTime 事件结束时间
     */
    @JavascriptInterface
    fun addCalenderRemindEvent(
        startTime: Long,
        title: String,
        desc: String,
        url: String,
        remindTime: Long,
        endTime: Long
    ) {
        val calendarEvent = CalendarEvent(startTime, title, desc, url, remindTime, endTime)
        // The pageTag travels with every event this class posts, so subscribers can tell which
        // bridge, and so which page, sent the request.
        LiveEventBus.get(CalendarSelectEvent::class.java)
            .post(CalendarSelectEvent(pageTag, calendarEvent))
    }

    /**
     * 调用支付宝支付
     * @param order_info 订单信息
     */
    @JavascriptInterface
    fun aliPay(order_info: String) {
        // The raw order string is forwarded unparsed inside an OrderEvent; any payment is carried
        // out by the event's subscriber.
        LiveEventBus.get(OrderEvent::class.java).post(OrderEvent(pageTag, order_info))
    }

    /**
     * 支付宝授权
     * @param url 授权URL
     */
    @JavascriptInterface
    fun authAlipay(url: String) {
        LiveEventBus.get(PageUrlEvent::class.java).post(PageUrlEvent(pageTag, url))
    }

    /**
     * 取消拦截返回事件
     */
    @JavascriptInterface
    fun cancelInterceptBack() {
        // The PageBackEvent flags here are (false, false); shouldInterceptBack posts (true, false)
        // and goBackNow posts (false, true), so the two booleans tell the three back-handling
        // requests apart.
        LiveEventBus.get(PageBackEvent::class.java).post(PageBackEvent(pageTag, false, false))
    }

    /**
     * 关闭WebView页面
     * @param pageID 页面ID
     */
    @JavascriptInterface
    fun closeWebPage(pageID: String) {
        // Both the page-supplied pageID and this bridge's pageTag are sent; which page actually
        // closes is decided by the subscriber.
        LiveEventBus.get(PageIdEvent::class.java).post(PageIdEvent(pageTag, pageID))
    }

    /**
     * 配置WebView页面ID
     * @param pageID 页面ID
     */
    @JavascriptInterface
    fun configWebPageID(pageID: String) {
        LiveEventBus.get(PageIdSyncEvent::class.java).post(PageIdSyncEvent(pageTag, pageID))
    }

    /**
     * 获取应用信息
     * @return 应用信息字符串
     */
    @JavascriptInterface
    fun getAppInfo(): String {
        return AppInfoProvider.getAppInfo()
    }

    /**
     * @param str 页面传入的字符串
     */
    @JavascriptInterface
    fun getCookie(str: String) {
        // Only writes the string to the error log; nothing is returned to the page and no cookie
        // is read.
        LogUtils.e(str)
    }

    /**
     * 获取位置信息
     * @return 位置信息JSON字符串，包含lat、lng和code字段
     */
    @JavascriptInterface
    fun getLocation(): String {
        // The location request is posted first, but the result below does not wait for it; it
        // reads whatever location is already available.
        LiveEventBus.get(LocationRequestEvent::class.java).post(LocationRequestEvent(pageTag))
        val jsonObject = JSONObject()
        val location = LocationService.getLastLocation()
        try {
            // With no last known location the method falls back to
            // LocationService.getLocationData() and marks the result with code 0; a real location
            // gives code 1.
            if (location == null) {
                val geo = LocationService.getLocationData()
                // If geo is null both values are null, and org.json's put removes a key given
                // null, so the result is then just {"code":0}.
                jsonObject.put("lng", geo?.lng)
                jsonObject.put("lat", geo?.lat)
                jsonObject.put("code", 0)
            } else {
                jsonObject.put("lng", location.longitude)
                jsonObject.put("lat", location.latitude)
                jsonObject.put("code", 1)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * 立即返回
     */
    @JavascriptInterface
    fun goBackNow() {
        LiveEventBus.get(PageBackEvent::class.java).post(PageBackEvent(pageTag, false, true))
    }

    /**
     * 金币变化事件
     * 刷新提现信息
     */
    @JavascriptInterface
    fun goldChanged() {
        WithdrawalsConfigManager.refreshWithdrawalsInfo()
    }

    /**
     * 启动导航
     * @param json 导航对象JSON字符串
     */
    @JavascriptInterface
    fun launchNav(json: String?) {
        try {
            // If parsing throws, the catch below prints the error and no navigation is started.
            val navObject = JsonUtils.fromJson(json, NavObject::class.java)
            // Navigation runs on the main dispatcher because the WebView calls bridge methods on a
            // background thread.
            AppScope.launch(Dispatchers.Main) {
                NavigationRouter.navigate(
                    AppContextProvider.context(),
                    navObject.toLat,
                    navObject.toLng,
                    navObject.toName
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 启动微信小程序
     *
     * @param userName 小程序原始ID
     * @param path 拉起小程序页面路径
     * @param type 小程序类型
     */
    @JavascriptInterface
    fun launch_mini_program(userName: String, path: String, type: Int) {
        val context = AppContextProvider.context()
        WxMiniProgramLauncher.launchMiniProgram(context, userName, path, type)
    }

    /**
     * 通知Token过期
     *
     * 已登录时清除登录状态并提示重新登录
     */
    @JavascriptInterface
    fun noticeTokenExpired() {
        // The login check, the clear and the toast all run together on the main thread; when no
        // user is logged in the call does nothing.
        AppScope.launch(Dispatchers.Main) {
            if (AccountManager.isLoggedIn()) {
                AccountManager.clearLoginState()
                showToast(AppContextProvider.context(), "登录状态已过期，请重新登录")
            }
        }
    }

    /**
     * 打开宝箱
     */
    @JavascriptInterface
    fun openBox() {
        LiveEventBus.get(PageTagEvent::class.java).post(PageTagEvent(pageTag))
    }

    /**
     * 打开记录页
     */
    @JavascriptInterface
    fun openRecode() {
        LiveEventBus.get(PageEndEvent::class.java).post(PageEndEvent(pageTag))
    }

    /**
     * 刷新WebView页面
     * @param pageID 页面ID
     */
    @JavascriptInterface
    fun refreshWebPage(pageID: String) {
        // Like closeWebPage, this sends the page-supplied ID together with the pageTag, here as a
        // refresh request.
        LiveEventBus.get(PageIdRefreshEvent::class.java).post(PageIdRefreshEvent(pageTag, pageID))
    }

    /**
     * 拦截返回事件
     */
    @JavascriptInterface
    fun shouldInterceptBack() {
        LiveEventBus.get(PageBackEvent::class.java).post(PageBackEvent(pageTag, true, false))
    }

    /**
     * 显示插屏广告
     * @param adId 广告ID
     */
    @JavascriptInterface
    fun showInterstitialAd(adId: String) {
        // Only the ad ID is forwarded; loading and showing the ad are left to the AdEvent
        // subscriber.
        LiveEventBus.get(AdEvent::class.java).post(AdEvent(pageTag, adId))
    }

    /**
     * 显示分享图标
     * @param data 分享内容JSON字符串
     * @param shareNow 是否立即分享
     */
    @JavascriptInterface
    fun showShareIcon(data: String, shareNow: Boolean) {
        // Empty data posts nothing, and a JSON parse failure is printed and swallowed, so the page
        // gets no signal either way.
        if (StringUtils.isNotEmpty(data)) {
            try {
                val shareContent = JsonUtils.fromJson(data, ShareContent::class.java)
                // Unlike every other event in this class, this one is sent with postOrderly
                // instead of post.
                LiveEventBus.get(WebShareEvent::class.java)
                    .postOrderly(WebShareEvent(pageTag, shareContent, shareNow))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开系统设置页面
     */
    @JavascriptInterface
    fun toSystemSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Uri.fromParts builds a package:<packageName> URI, which points the app-details settings
        // screen at this app.
        intent.setData(Uri.fromParts("package", AppContextProvider.context().packageName, null))
        // NEW_TASK is required because the activity is started from an application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextProvider.context().startActivity(intent)
    }

    /**
     * 更新用户信息
     */
    @JavascriptInterface
    fun updateUserInfo() {
        AccountManager.refreshUserInfo()
    }

    /**
     * 提现（默认类型）
     * @param amountId 金额ID
     * @param money 金额
     */
    @JavascriptInterface
    fun withdrawals(amountId: Int, money: String) {
        // This two-argument overload always posts payment type 3; amountId becomes a string, so 12
        // is sent as "12".
        LiveEventBus.get(PaymentEvent::class.java)
            .post(PaymentEvent(pageTag, amountId.toString(), money, 3))
    }

    /**
     * 提现
     * @param amountId 金额ID
     * @param money 金额
     * @param type 支付类型
     */
    @JavascriptInterface
    fun withdrawals(amountId: Int, money: String, type: Int) {
        // Same as the overload above but with the caller's type; JavaScript reaches one or the
        // other by the number of arguments it passes.
        LiveEventBus.get(PaymentEvent::class.java)
            .post(PaymentEvent(pageTag, amountId.toString(), money, type))
    }

    /**
     * 获取版本名称
     * @return 版本名称
     */
    @JavascriptInterface
    fun getVersionName(): String {
        return "1.0.0"
    }
}
