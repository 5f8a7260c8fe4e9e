/*
 * Crash callbacks for the cockroach ExceptionHandler. Each prints the throwable and records it in
 * UMCrash as a custom log, tagged by where it happened. Background-thread and bandaged exceptions
 * are posted to the main looper before they are reported. A possible black screen is logged, and
 * then the app is relaunched with its process killed.
 */
package app.config

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.umeng.umcrash.UMCrash
import com.blankj.utilcode.util.AppUtils
import com.wanjian.cockroach.ExceptionHandler

class CrashHandler : ExceptionHandler() {
    companion object {
        /**
         * Accepts null. The stack trace is skipped, but the null is still passed to UMCrash.
         */
        fun reportMainCrash(e: Throwable?) {
            e?.printStackTrace()
            UMCrash.generateCustomLog(e, "MainCrdException")
        }

        fun reportThreadCrash(e: Throwable) {
            e.printStackTrace()
            UMCrash.generateCustomLog(e, "ThreadCrashedException")
        }
    }

    override fun onMayBeBlackScreen(e: Throwable) {
        e.printStackTrace()
        val thread = Looper.getMainLooper().thread
        Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$thread<---", e)
        AppUtils.relaunchApp(true)
    }

    override fun onUncaughtExceptionHappened(th: Thread, e: Throwable) {
        Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$th<---", e)
        Handler(Looper.getMainLooper()).post { reportThreadCrash(e) }
    }

    override fun onEnterSafeMode() {}

    override fun onBandageExceptionHappened(e: Throwable?) {
        Handler(Looper.getMainLooper()).post { reportMainCrash(e) }
    }

    fun handleThreadException(thread: Thread, throwable: Throwable) {
    }
}
