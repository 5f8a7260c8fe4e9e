package app.analytics

import android.content.Context

import com.umeng.analytics.MobclickAgent

import java.util.HashMap

/**
 * 友盟自定义事件报告
 */

object EventReporter {
    /**
     * 友盟自定义事件
     *
     * @param eventID 事件的id
     * @param module  字段属性
     * @param element 字段对应的值
     */
    fun sendEvent(context: Context, eventID: String, module: String, element: String) {
        // Each call reports exactly one property: module is the key and element is its value.
        val map = HashMap<String, Any>()
        map[module] = element
        MobclickAgent.onEventObject(context, eventID, map)
    }
}
