/*
 * Keeps typed settings in the private app_settings file and stores dramas there as JSON. get picks
 * its getter by the runtime type of default, and put picks its putter by the type of value. A key
 * must therefore be read with a default of the type it was written with, or SharedPreferences
 * throws ClassCastException.
 */
package base.common.util.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import app.auth.model.DramaInfoBean
import base.core.util.JsonUtils

/** The app's stored settings (one preferences file): values by key, and the drama being watched. */
object AppPrefs {
    private const val FILE = "app_settings"
    private const val TOTAL_KEY = "drama_switch_total"
    private const val INDEX_KEY = "drama_switch_index"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** The value under [key], or [default] when none of its type is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(context: Context, key: String, default: T): T {
        val prefs = prefs(context)
        if (!prefs.contains(key)) return default
        // Only Boolean, Int, Long, Float and String defaults work, since any other type fails the
        // String? cast; a null default goes to getString.
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    fun put(context: Context, key: String, value: Any?) {
        val editor = prefs(context).edit()
        // Other types are stored through toString(), e.g. a Double 1.5 is saved as "1.5".
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            // null removes the key, so a later get returns the default.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun saveDrama(context: Context, key: String, drama: DramaInfoBean?) {
        // A null drama removes the key rather than storing "null".
        put(context, key, drama?.let { JsonUtils.toJson(it) })
    }

    /** The drama stored under [key], or [default] when none is. */
    fun loadDrama(context: Context, key: String, default: DramaInfoBean): DramaInfoBean {
        val json = get(context, key, "")
        // An unset or empty value gives default, and so does JSON that Gson parses to null;
        // malformed JSON throws.
        return if (json.isEmpty()) default else JsonUtils.fromJson(json, DramaInfoBean::class.java) ?: default
    }

    /** Records where the viewer is in the drama: [total] episodes so far, at episode [index]. */
    fun track(context: Context, total: Int, index: Int) {
        put(context, TOTAL_KEY, total)
        put(context, INDEX_KEY, index)
    }
}
