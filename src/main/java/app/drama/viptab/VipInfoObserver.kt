/*
 * Observes VIP data for the VIP tab fragment and skips null values. For a non-null value, it
 * starts the popup countdown, sets the price text and wires up the open-VIP button. A click on
 * that button either records the click and launches a payment coroutine, or opens the target link
 * instead.
 */
package app.drama.viptab

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.model.VipDataBean
import app.debug.DebugConfigurator
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils

internal class VipInfoObserver(private val fragment: VipTabFragment) : Function1<VipDataBean?, Unit> {
    override fun invoke(vip: VipDataBean?) {
        if (vip == null) {
            return
        }

        bindVipInfo(vip)
    }

    private fun bindVipInfo(vip: VipDataBean) {
        // The countdown starts only when the popup exists and its second value is non-null.
        vip.popup?.second?.let {
            fragment.countdownNewPeople(it)
        }
        val rootView = fragment.requireView()
        val tvOpenVip = rootView.findViewById<ShapeTextView>(R.id.tv_open_vip)
        tvOpenVip.text = vip.openMoney
        val btnOpenVip = fragment.requireView().findViewById<ConstraintLayout>(R.id.btn_open_vip)
        // Each new value replaces the listener, so a click always uses the most recent VIP data.
        btnOpenVip.setOnClickListener {
            onOpenVipClick(vip, fragment, it)
        }
    }

    // Without a target link, pay directly with the pay config; otherwise open the target.
    private fun onOpenVipClick(vip: VipDataBean, fragment: VipTabFragment, it: View) {
        if (StringUtils.isEmpty(vip.target)) {
            fragment.trackElementClick("限时特惠", vip.openMoney)
            val payConf = vip.payConf
            if (payConf != null) {
                // The launched payment is cancelled if the fragment's lifecycle is destroyed
                // before it finishes.
                fragment.lifecycleScope.launch { PayCoroutine(payConf, fragment).start() }
            } else {
                ToastUtils.showShort("服务器异常,请稍后尝试")
            }
        } else {
            // Only reached when the target is non-empty.
            DebugConfigurator.openUrl(fragment.requireContext(), vip.target)
        }
    }
}
