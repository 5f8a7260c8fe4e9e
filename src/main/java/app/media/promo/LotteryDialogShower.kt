/*
 * Callback for MediaFloatFragment's lottery tap; it fills the fragment's shared lottery dialog
 * with the loaded box config and shows it.
 */
package app.media.promo

import app.auth.model.BoxConf

class LotteryDialogShower(
    private val owner: MediaFloatFragment
) : (BoxConf?) -> Unit {

    /**
     * A null config is ignored; otherwise the lottery dialog shows it.
     */
    override fun invoke(conf: BoxConf?) {
        conf?.let {
            owner.lotteryDialog.setData(it).show()
        }
    }
}
