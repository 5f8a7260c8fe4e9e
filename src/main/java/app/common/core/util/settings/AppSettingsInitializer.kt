/*
 * A single start-up step that forwards the application to Utils.init and stores nothing itself.
 */
package app.common.core.util.settings

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Hands the application to the utility library, which its helpers (toasts, sizes, screens) read. */
object AppSettingsInitializer {

    fun init(application: Application) {
        Utils.init(application)
    }
}
