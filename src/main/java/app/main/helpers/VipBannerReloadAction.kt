/*
 * Wraps MainActivity.loadVipBannerOf as a no-argument function, so it can be passed where a
 * callback is expected.
 */
package app.main.helpers

import cn.talveto.up.good.drama.ui.main.MainActivity

/**
 * Used as VipDialog's dismiss callback, so the VIP banner reloads after the dialog closes.
 */
internal class VipBannerReloadAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() = activity.loadVipBannerOf()
}
