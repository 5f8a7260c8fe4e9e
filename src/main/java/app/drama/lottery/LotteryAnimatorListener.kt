package app.drama.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView

class LotteryAnimatorListener(private val view: LotteryView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        // The lucky index is selected first, and status returns to 0, before the listener
        // is called.
        view.setCurrentPosition(view.mLuckyIndex)
        // 更新状态
        view.lotteryStatus = 0

        // 调用监听回调
        view.mLotteryListener?.onLotteryStart()
    }

}
