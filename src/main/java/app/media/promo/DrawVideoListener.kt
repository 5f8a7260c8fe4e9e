/*
 * Drives the fragment's countdown from feed playback events. Play hides the float view's
 * btn_take_gold and may start the countdown, pause and continue pause or resume it, and a finished
 * refresh asks the fragment to reload its data. All state read or changed here lives on
 * MediaFragment: mFloatView, drawCount and countdown.
 */
package app.media.promo

import android.widget.ImageView
import app.config.manager.AppConfigManager
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.IDPDrawListener

/**
 * 视频监听器
 */
class DrawVideoListener(private val fragment: MediaFragment) : IDPDrawListener() {
    
    override fun onDPVideoPlay(map: Map<String, Any>?) {
        super.onDPVideoPlay(map)
        // The null check matters because the next line assigns to a non-null ImageView, which
        // would throw if the float layout has no btn_take_gold.
        if (fragment.mFloatView.findViewById<ImageView>(R.id.btn_take_gold) != null) {
            val btnImg: ImageView = fragment.mFloatView.findViewById(R.id.btn_take_gold)
            ViewUtils.hide(btnImg)
        }
        // Auto-starts the countdown only while drawCount is below 3 and isShowBox is on, never
        // restarting one already running.
        if (fragment.drawCount < 3 && AppConfigManager.isShowBox) {
            if (!fragment.countdown.isRunning()) {
                fragment.countdown.start()
            }
        }
    }
    
    /**
     * Hands each finished feed refresh to the fragment's refreshData.
     */
    override fun onDPRefreshFinish() {
        super.onDPRefreshFinish()
        fragment.refreshData()
    }
    
    override fun onDPVideoContinue(map: Map<String, Any>) {
        fragment.countdown.resume()
    }
    
    override fun onDPVideoPause(map: Map<String, Any>) {
        fragment.countdown.pause()
    }
}
