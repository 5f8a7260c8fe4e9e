/*
 * Lets the auth flow take a plain (String) -> Unit while the lottery dialog stays captured.
 */
package app.drama.dialog

/**
 * Hands the Alipay auth code to LotteryDialog.startReward for the dialog given here.
 */
class LotteryAlipayAuthCallback(private val dialog: LotteryDialog): (String) -> Unit {

    override fun invoke(authCode: String) {
        dialog.startReward(authCode)
    }

}
