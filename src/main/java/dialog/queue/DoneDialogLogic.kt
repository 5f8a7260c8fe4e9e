/*
 * Marks a slot whose dialog already showed; it always returns false.
 */
package dialog.queue

object DoneDialogLogic : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
