package app.drama.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView

class LotteryAnimatorListener(private val view: LotteryView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        // applyPosition gets the lucky index first, and status returns to 0, before the listener
        // is called.
        LotteryView.applyPosition(view,LotteryView.getLuckyIndex(view))
        // 更新状态
        LotteryView.setLotteryStatus(view, 0)

        // 调用监听回调
        LotteryView.getLotteryListener(view)?.onLotteryStart()
    }

}
