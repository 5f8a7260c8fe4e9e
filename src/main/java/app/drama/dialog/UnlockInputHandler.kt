package app.drama.dialog

class UnlockInputHandler(private val dialog: UnlockDramaDialog) : (String) -> Unit {
    override fun invoke(inputValue: String) {
        dialog.dismissLoading()
        // Loading is dismissed before this check, so empty input never leaves it showing.
        if (inputValue.isEmpty()) {
            return
        }
        dialog.onRewarded()
    }
}
