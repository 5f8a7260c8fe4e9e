/*
 * Suspending MainActivity extension whose only step is calling initTabs.
 */
package app.main.helpers

import cn.talveto.up.good.drama.ui.main.MainActivity

suspend fun MainActivity.initCoroutine() {
    initTabs()
}
