/*
 * Animator end callback that drives MediaFloatFragment's three-round red-packet countdown through
 * the owner's shared count, floatView and pocketTimer state.
 */
package app.media.promo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.ktx.view.hide
import base.ktx.view.show
import cn.talveto.up.good.drama.R
import com.airbnb.lottie.LottieAnimationView

// Advances the "n/3" counter; after the third round the red packet is hidden and the pop animation shown.
class CountAnimListener(
    private val owner: MediaFloatFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        with(owner) {
            // count is zero-based, so the label shows count + 1: after the first end, count
            // becomes 1 and the label reads "2/3".
            ++count
            // Once count reaches 3 the loop stops instead of restarting the countdown, and only
            // RewardDialogListener sets count back to 0.
            if (count < 3) {
                floatView.findViewById<TextView>(R.id.tv_count).text = "${(count + 1)}/3"
                startCountdown()
            } else {
                pocketTimer.stop()
                floatView.findViewById<ConstraintLayout>(R.id.cons_hb).hide()
                floatView.findViewById<LottieAnimationView>(R.id.la_pocket_pop).show()
            }
        }

    }
}
