/*
 * Captures the detail activity, the player widget and the optional drama callback, so a
 * single-string callback can later forward a dialog title to DramaEventListener.launchAdIfTitled
 * together with them.
 */
package app.drama.detail.ad

import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget

/** The member unlock dialog's result: a non-empty title moves the player on (DramaEventListener.launchAdIfTitled). */
class LaunchAdConsumer(
    private val activity: DramaApiDetailActivity,
    private val widget: IDPWidget,
    private val callback: IDPDramaListener.Callback?
) : (String) -> Unit {
    override fun invoke(title: String) {
        DramaEventListener.launchAdIfTitled(activity, widget, callback, title)
    }
}
