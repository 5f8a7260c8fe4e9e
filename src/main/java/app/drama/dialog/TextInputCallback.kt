package app.drama.dialog

/**
 * Hands each entered text to LotteryDialog.startReward for the dialog given here.
 */
class TextInputCallback(private val dialog: LotteryDialog): (String) -> Unit {

    override fun invoke(text: String) {
        dialog.startReward(text)
    }

}
