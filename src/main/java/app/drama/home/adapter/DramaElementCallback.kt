/*
 * Handles the result of a DPSdk drama card load for one banner item. On success it replaces the
 * container's contents with the element's view, caches the element in the owning BannerAdapter,
 * and starts playback.
 */
package app.drama.home.adapter

import android.view.ViewGroup
import com.bytedance.sdk.dp.IDPElement
import com.bytedance.sdk.dp.IDPWidgetFactory

/**
 * dramaId is the elementCache key; BannerAdapter passes the drama id, not an adapter position.
 */
class DramaElementCallback(private val owner: BannerAdapter,
                           private val dramaId: Int,
                           private val adContainer: ViewGroup) : IDPWidgetFactory.Callback {
    override fun onSuccess(dpElement: IDPElement?) {
        if (dpElement != null) {
            val dpWidgetView = dpElement.view
            if (dpWidgetView != null) {
                adContainer.removeAllViews()
                adContainer.addView(dpWidgetView)
            }
            // The element is cached even when its view is null, so later binds skip reloading this
            // id and leave the container as it is.
            owner.elementCache[dramaId] = dpElement
            dpElement.start()
        }
    }

    override fun onError(code: Int, msg: String?) {
    }
}
