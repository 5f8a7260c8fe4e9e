package ui.ext.view

import android.view.View
import app.drama.nav.BannerIndicatorView
import com.zhpan.indicator.base.BaseIndicatorView

/** Builds the page indicator shown under a banner. */
object BannerUtils {
    /** An indicator in the banner's context; [radiusDp] is the slider radius. */
    fun createIndicator(banner: View, radiusDp: Int): BaseIndicatorView =
        BannerIndicatorView(banner.context).apply { minimumHeight = radiusDp * 2 }
}
