/*
 * When an animation ends, swaps which float-view element of Media2Fragment is visible.
 */
package app.media.promo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R
import com.airbnb.lottie.LottieAnimationView

/**
 * 红包动画结束监听器
 */
class FloatPocketAnimListener(private val fragment: Media2Fragment) : AnimatorListenerAdapter() {
    /**
     * Hides the cons_hb container and shows la_pocket_pop; RewardCallback.onResult does the
     * reverse swap, so the two toggle between these views.
     */
    override fun onAnimationEnd(animation: Animator?) {
        val consHb: ConstraintLayout = fragment.mFloatView.findViewById(R.id.cons_hb)
        ViewUtils.hide(consHb)
        val laPocketPop: LottieAnimationView = fragment.mFloatView.findViewById(R.id.la_pocket_pop)
        ViewUtils.show(laPocketPop)
    }
}
