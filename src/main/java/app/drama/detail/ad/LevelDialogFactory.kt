/*
 * A factory bound to one home fragment that builds a fresh LevelDialog from that fragment's
 * context on each call.
 */
package app.drama.detail.ad

import app.drama.dialog.LevelDialog

class LevelDialogFactory(
    private val fragment: DramaHomeFragment
) : () -> LevelDialog {
    /**
     * Uses requireContext(), so invoke only while the fragment is attached.
     */
    override fun invoke(): LevelDialog = LevelDialog(fragment.requireContext())
}
