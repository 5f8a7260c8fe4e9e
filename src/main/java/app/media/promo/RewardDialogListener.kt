/*
 * Callback run with the money and exp from a red-packet reward. It restarts MediaFloatFragment's
 * three-round cycle by resetting count and restoring the packet view that CountAnimListener hid.
 */
package app.media.promo

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.talveto.up.good.drama.R
import com.airbnb.lottie.LottieAnimationView
import app.drama.dialog.TwoStringCallback
import base.ktx.view.hide
import base.ktx.view.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogListener(
    private val owner: MediaFloatFragment
) : TwoStringCallback {

    override fun onResult(money: String, exp: String) {
        with(owner) {
            count = 0
            floatView.findViewById<ConstraintLayout>(R.id.cons_hb).show()
            floatView.findViewById<LottieAnimationView>(R.id.la_pocket_pop).hide()
            // With count just reset to 0, the label reads "1/3".
            floatView.findViewById<TextView>(R.id.tv_count).text = "${(count + 1)}/3"
            // An exp of exactly "0" skips the dialog, but the cycle has already been reset.
            if (exp != "0") {
                rewardDialog.setMoney(money).setExp(exp).show()
                // The reward dialog closes itself after two seconds.
                lifecycleScope.launch {
                    delay(2000L)
                    rewardDialog.dismiss()
                }
            }
        }

    }
}
