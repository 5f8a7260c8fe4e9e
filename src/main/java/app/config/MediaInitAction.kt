/*
 * A function object that, when invoked, initialises the MediaServiceImpl singleton with the stored
 * Application.
 */
package app.config

import android.app.Application
import cn.ixrelia.ju.gumpertadlibrary.media.MediaServiceImpl

class MediaInitAction(
    private val application: Application
) : () -> Unit {
    override fun invoke() {
        MediaServiceImpl.getInstance().init(application)
    }
}
