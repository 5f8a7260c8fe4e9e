package ui.ext.view

import android.view.View
import app.drama.nav.ViewCacheLayout
import com.zhpan.indicator.base.BaseIndicatorView

/** Builds the page indicator shown under a banner. */
object BannerUtils {
    /** An indicator in the banner's context; [radiusDp] is the slider radius. */
    fun createIndicator(banner: View, radiusDp: Int): BaseIndicatorView =
        ViewCacheLayout(banner.context).apply { minimumHeight = radiusDp * 2 }
}
