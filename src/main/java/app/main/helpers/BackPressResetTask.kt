/*
 * Suspends for two seconds, then clears the activity's exit-pending flag.
 */
package app.main.helpers

import cn.talveto.up.good.drama.ui.main.MainActivity
import kotlinx.coroutines.delay

internal suspend fun backPressResetTask(activity: MainActivity) {
    // 2 秒后重置退出标记
    delay(2000L)
    activity.setExitPending(false)
}
