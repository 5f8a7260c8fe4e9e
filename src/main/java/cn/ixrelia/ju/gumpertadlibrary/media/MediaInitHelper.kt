/*
 * Builds a DPSdk configuration from the mutable fields below and starts the SDK for an
 * Application. Those fields are read only inside initDp, so they must be set before init is
 * called. init wraps initDp so a setup exception is printed instead of thrown. The start callback
 * then records its result in isDPInit.
 */
package cn.ixrelia.ju.gumpertadlibrary.media

import android.app.Application
import android.util.Log
import androidx.annotation.Keep
import app.ad.privacy.TeenModePrivacyController
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig

@Keep
object MediaInitHelper {
    const val TAG = "MediaInitHelper"

    @JvmField
    var isTeenMode: Boolean = false

    var newUser:Boolean = false
    var aliveSec:Int = 0
    var disableABTest = false
    var dramaLockSet = -1
    var dramaFreeSet = -1
    /**
     * Written by the start callback, which may run after init has returned, so it can still read
     * false just after setup.
     */
    var isDPInit = false

    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initDp(application: Application) {
        val builder = DPSdkConfig.Builder()
            .debug(false)
            .disableABTest(disableABTest)
            .newUser(newUser)
            .aliveSeconds(aliveSec)
        val luckConfig = DPSdkConfig.LuckConfig().application(application).enableLuck(false)
        builder.luckConfig(luckConfig)
        val config = builder.build()
        config.setPrivacyController(TeenModePrivacyController())
        DPSdk.init(application, "SDK_Setting_5382977.json", config)
        DPSdk.start { result, msg ->
            isDPInit = result
            Log.e(TAG, "start result=$result, msg=$msg")
        }
    }
}
