/*
 * Handles the newcomer ad's finishing text and passes non-empty results on to
 * NewcomerDialog.runNewcomerTask.
 */
package app.drama.dialog

class NewcomerAdCallback(private val newcomerDialog: NewcomerDialog) :
  (String) -> Unit {
  override fun invoke(text: String) {
    // Loading is hidden for every result; the task runs only for non-empty text.
    newcomerDialog.dismissLoading()
    if (text.isEmpty()) {
      return
    }
    newcomerDialog.runNewcomerTask()
  }
}
