/*
 * Forwards each newly selected banner page position to the adapter, which switches playback to
 * that page.
 */
package app.drama.home

import androidx.viewpager2.widget.ViewPager2
import app.drama.home.adapter.BannerAdapter

class BannerPageListener(val bannerAdapter: BannerAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        bannerAdapter.switchPlayback(position)
    }
}
