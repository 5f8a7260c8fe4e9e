/*
 * Observer that binds a FloatDialogInfo to Media2Fragment's lottery and hasten entries and feeds
 * the same numbers into its lotteryDialog and hastenDialog. box and upgrade are handled
 * independently: each one shows its entry and configures its dialog when present, or hides the
 * entry when null.
 */
package app.media.promo

import android.widget.ImageView
import android.widget.TextView
import app.auth.model.FloatDialogInfo
import base.ktx.view.hide
import base.ktx.view.image.load
import base.ktx.view.show
import cn.talveto.up.good.drama.R

class LotteryStateObserver(
    private val owner: Media2Fragment
) : (FloatDialogInfo?) -> Unit {

    override fun invoke(data: FloatDialogInfo?) {
        // The tab's view may be gone (the user left the tab) by the time the info arrives.
        if (owner.view == null) return
        // A null info changes nothing and leaves both entries as they were.
        data?.let { info ->
            if (info.box != null) {
                owner.findCachedViewById(R.id.ll_lottery).show()
                (owner.findCachedViewById(R.id.iv_lottery) as ImageView).load(info.box.icon)
                (owner.findCachedViewById(R.id.tv_lottery_count) as TextView).text = info.box.countText
                // State 2 disables the lottery entry.
                owner.findCachedViewById(R.id.ll_lottery).isEnabled = info.box.state != 2
                // The dialog gets the same state that sets the entry's enabled flag, so the two
                // stay in step; count and total are passed as strings.
                owner.lotteryDialog.setMode(info.box.state)
                    .setCount(info.box.count.toString())
                    .setTotal(info.box.total.toString())
            } else {
                owner.findCachedViewById(R.id.ll_lottery).hide()
            }
            if (info.upgrade != null) {
                owner.findCachedViewById(R.id.ll_hasten).show()
                (owner.findCachedViewById(R.id.iv_hasten) as ImageView).load(info.upgrade.icon)
                (owner.findCachedViewById(R.id.tv_hasten_count) as TextView).text = info.upgrade.countText
                // upgrade.total goes to setExp, and upgrade.state is applied last.
                owner.hastenDialog
                    .setCount(info.upgrade.count.toString())
                    .setExp(info.upgrade.total.toString())
                    .setState(info.upgrade.state)
            } else {
                owner.findCachedViewById(R.id.ll_hasten).hide()
            }
        }
    }

}
