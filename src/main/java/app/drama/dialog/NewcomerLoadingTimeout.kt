/*
 * A top-level timeout for NewcomerDialog's loading. A cancelled caller skips the hide, and nothing
 * here checks whether loading is still showing.
 */
package app.drama.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun newcomerLoadingTimeout(newcomerDialog: NewcomerDialog) {
  // Waits 5000 ms, then hides the loading indicator.
  delay(5000)
  //更新ui一定是MAIN线程
  withContext(Dispatchers.Main) {
    newcomerDialog.dismissLoading()
  }
}
