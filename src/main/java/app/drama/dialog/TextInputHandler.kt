package app.drama.dialog

internal class TextInputHandler(private val owner: WithdrawalsDialog) : (String) -> Unit {
    override fun invoke(text: String) = onTextChanged(text)

    private fun onTextChanged(text: String) {
        // Every text change starts a request with the currently selected option.
        owner.launchRequest(owner.withdrawalConfig?.way?.way.orEmpty(), owner.selectedOptionId.toString(), text)
    }
}
