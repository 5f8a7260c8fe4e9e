/*
 * A single shared instance, reached through getInstance, forwards setup to MediaInitHelper and
 * reports whether the SDK has started; hasDpSDK always returns true.
 */
package cn.ixrelia.ju.gumpertadlibrary.media

import android.app.Application
import androidx.annotation.Keep

@Keep
class MediaServiceImpl {
    fun hasDpSDK(): Boolean {
        return true;
    }

    fun init(application: Application) {
        MediaInitHelper.init(application);
    }

    fun dpIsInit():Boolean{
        // Reads false until the SDK start callback reports success.
        return MediaInitHelper.isDPInit
    }

    companion object {
        private val instance: MediaServiceImpl = MediaServiceImpl()

        fun getInstance(): MediaServiceImpl {
            return instance
        }
    }
}
