/*
 * Handles a reward result on Media2Fragment. It restarts the countdown, shows cons_hb again and
 * hides la_pocket_pop. Unless exp is "0", it then briefly shows rewardDialog with the money and
 * exp.
 */
package app.media.promo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.drama.dialog.TwoStringCallback
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 领取奖励弹窗回调
 */
class RewardCallback(private val fragment: Media2Fragment) : TwoStringCallback {
    override fun onResult(money: String, exp: String) {
        fragment.countdown.start()
        val consHb: ConstraintLayout = fragment.mFloatView.findViewById(R.id.cons_hb)
        ViewUtils.show(consHb)
        val laPocketPop: LottieAnimationView = fragment.mFloatView.findViewById(R.id.la_pocket_pop)
        ViewUtils.hide(laPocketPop)
        // The check compares strings exactly, so "0" skips the dialog but "0.0" would still show
        // it.
        if (exp != "0") {
            fragment.rewardDialog.setMoney(money).setExp(exp).show()
            // The dismissal runs in the fragment's lifecycleScope, so it is cancelled if that
            // lifecycle is destroyed within the 2000 ms delay.
            fragment.lifecycleScope.launch {
                delay(2000)
                fragment.rewardDialog.dismiss()
            }
        }
    }
}
