/*
 * Builds a new LevelDialog from the fragment's context on each call.
 */
package app.ui.mine

import app.drama.dialog.LevelDialog

class LevelDialogProvider(private val fragment: MineFragment) : () -> LevelDialog {
    override fun invoke() = LevelDialog(fragment.requireContext())
}
