/*
 * Collects enum-keyed properties for one analytics event and reports them through MobclickAgent.
 * Callers start with create, chain add calls, and then call send. Each add writes the raw value
 * into growingProperties and a display form into properties. send reports only the raw map.
 */
package app.analytics

import android.util.ArrayMap

import com.umeng.analytics.MobclickAgent

import base.app.AppContextProvider
import common.util.StringUtils

import java.util.Date

import org.json.JSONArray

class EventBuilder private constructor(eventName: String) {
    private val eventName: String
    // 原始值，用于上报
    private val growingProperties = ArrayMap<String, Any>()
    // 转换为展示用的值
    private val properties = ArrayMap<String, Any>()

    init {
        // The name is checked here, so an empty name throws IllegalArgumentException inside
        // create, before any add call.
        if (StringUtils.isEmpty(eventName)) {
            throw IllegalArgumentException("EventName can not be empty")
        }
        this.eventName = eventName
    }

    fun add(key: Enum<*>, value: String): EventBuilder {
        // Keys are the enum constant's name. Repeating a key, or using same-named constants from
        // two enums, replaces the earlier value.
        growingProperties[key.name] = value
        properties[key.name] = if (StringUtils.isEmpty(value)) "空" else value
        return this
    }

    fun add(key: Enum<*>, value: Number): EventBuilder {
        growingProperties[key.name] = value
        properties[key.name] = value.toString()
        return this
    }

    fun add(key: Enum<*>, value: Boolean): EventBuilder {
        growingProperties[key.name] = value
        // In the display form, true becomes "1" and false becomes "0".
        properties[key.name] = if (value) "1" else "0"
        return this
    }

    fun add(key: Enum<*>, value: JSONArray): EventBuilder {
        growingProperties[key.name] = value
        properties[key.name] = "暂不支持"
        return this
    }

    fun add(key: Enum<*>, value: Date): EventBuilder {
        growingProperties[key.name] = value
        properties[key.name] = value.toString()
        return this
    }

    fun add(key: Enum<*>, value: List<String>): EventBuilder {
        growingProperties[key.name] = value
        properties[key.name] = value
        return this
    }

    fun send() {
        MobclickAgent.onEventObject(AppContextProvider.context(), eventName, growingProperties)
    }

    companion object {
        fun create(eventName: String): EventBuilder {
            return EventBuilder(eventName)
        }
    }
}
