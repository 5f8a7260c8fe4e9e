/*
 * Plays a burst of reward fly animations over the activity's full-screen frame. There are eleven
 * rounds, 100 ms apart. Each round launches a mode 1 animation from R.id.iv_hb toward R.id.tv_gold
 * unless money is "0", and a mode 2 animation from R.id.iv_exp toward R.id.ll_level unless exp is
 * "0".
 */
package app.drama.detail.ad

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.helper.RewardAnimator
import cn.briletia.gumpert.common.shape.layout.ShapeLinearLayout
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import kotlinx.coroutines.delay

class RewardAnimationJob(
    private val money: String,
    private val activity: DramaApiDetailActivity,
    private val exp: String
) {
    suspend fun run() {
        var i = 0
        // i runs from 0 through 10, so the last round hands i = 10 to HideRewardLayoutOnTen.
        while ( i< 11) {
            // delay suspends rather than blocks, and cancelling the calling coroutine ends the
            // burst here.
            delay(100)
            // Only the exact string "0" skips the animation, so "0.00" would still play it.
            if (money != "0") {
                val rewardAnimator = RewardAnimator()
                rewardAnimator.showRewardFlyAnimation(
                    activity,
                    1,
                    activity.findViewById<ImageView>(R.id.iv_hb),
                    activity.findViewById<TextView>(R.id.tv_gold),
                    activity.findViewById<FrameLayout>(R.id.fl_all),
                    HideRewardLayoutOnTen(i, activity)
                )
            }
            if (exp != "0") {
                val rewardAnimator = RewardAnimator()
                rewardAnimator.showRewardFlyAnimation(
                    activity,
                    2,
                    activity.findViewById<ImageView>(R.id.iv_exp),
                    activity.findViewById<ShapeLinearLayout>(R.id.ll_level),
                    activity.findViewById<FrameLayout>(R.id.fl_all),
                    HideRewardLayoutOnTen(i, activity)
                )
            }
            i++
        }
    }
}
