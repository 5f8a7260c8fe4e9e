/*
 * Empty-slot placeholder that always returns false, so popupDialogs skips it.
 */
package dialog.queue

object NoDialogLogic : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
