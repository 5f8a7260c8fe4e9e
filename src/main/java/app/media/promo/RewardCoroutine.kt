/*
 * Suspends while asking WalletRepository for a video reward. On success it restarts the countdown
 * and shows the returned exp as "+exp" on tv_monry before animating it; any other result is
 * ignored.
 */
package app.media.promo

import android.widget.TextView
import app.auth.model.RewardBean
import app.net.repository.WalletRepository
import app.helper.RewardAnimator
import common.ext.ViewUtils
import base.result.ApiResult
import cn.talveto.up.good.drama.R

/**
 * 领取奖励的协程方法
 */
suspend fun rewardCoroutine(fragment: MediaFragment) {
    // The current drawCount is sent as the drama id, so drawCount 2 becomes "2", with 0 as the
    // first argument.
    val dramaId = fragment.drawCount.toString()
    val res = WalletRepository.rewardVideo(0, dramaId)
    when (res) {
        is ApiResult.Success<RewardBean> -> {
            fragment.countdown.start()
            val tvMonry: TextView = fragment.mFloatView.findViewById(R.id.tv_monry)
            ViewUtils.show(tvMonry)
            fragment.mFloatView.findViewById<TextView>(R.id.tv_monry).text = "+${res.data.exp}"
            RewardAnimator().fadeOutAndMove(
                fragment.mFloatView.findViewById(R.id.tv_monry), 0f, -60f
            )
        }
        else -> {}
    }
}
