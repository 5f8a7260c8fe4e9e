package app.media.promo

import app.auth.model.BoxConf

class EventDialogShower(
    private val owner: MediaFloatFragment
) : (BoxConf?) -> Unit {

    /**
     * A null config is ignored; otherwise the event dialog shows it.
     */
    override fun invoke(conf: BoxConf?) {
        conf?.let {
            owner.eventDialog.setData(it).show()
        }
    }
}
