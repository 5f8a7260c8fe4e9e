/*
 * Handles the lottery view's start and end events for a LotteryDialog. On end, it shows a loading
 * indicator, picks an ad string by the app's ad type and asks AppHelper for a reward ad, passing
 * the same dialog and luckyIndex holder to a LotteryResultCallback. On start, it swaps the
 * background image and resets the wheel shortly after.
 */
package app.drama.dialog

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import common.coroutine.AppScope
import app.helper.AppHelper
import cn.talveto.up.good.drama.DramaApplication
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class LotteryListener(
    private val dialog: LotteryDialog,
    private val luckyIndex: Ref.IntRef
) : LotteryView.LotteryListener {
    override fun onLotteryStart() {
        dialog.findViewById<ImageView>(R.id.iv_gif).setImageResource(R.drawable.bg_lottery)
        // The wheel is reset after one second, and `withdraw` is then called on the dialog.
        Handler(Looper.getMainLooper()).postDelayed({
            stopLottery(dialog)
        }, 1000)
    }

    override fun onLotteryEnd() {
        dialog.showLoading()
        // An adType of 1 selects ad_lottery; every other value, including unexpected ones, falls
        // back to ad_lottery_Inter.
        val adId = if (DramaApplication.instance.adType == 1) {
            dialog.context.getString(R.string.ad_lottery)
        } else {
            dialog.context.getString(R.string.ad_lottery_Inter)
        }
        // Hide the loading indicator if the ad has not answered after five seconds
        AppScope.launch(Dispatchers.Default) {
            delay(5000L)
            withContext(Dispatchers.Main) {
                dialog.dismissLoading()
            }
        }
        // The callback keeps the Ref object, not its current int, so whatever luckyIndex holds
        // when the ad answers is used.
        AppHelper.loadRewardAd(
            dialog.activity,
            adId,
            DramaApplication.instance.adType,
            LotteryResultCallback(dialog, luckyIndex)
        )


    }


    companion object {
        private fun stopLottery(lotteryDialog: LotteryDialog) {
            // Because of the null check, withdraw still runs when ldv_top is missing from the
            // dialog.
            var view: LotteryView? = lotteryDialog.findViewById(R.id.ldv_top)
            view?.resetLottery()
            lotteryDialog.withdraw()
        }
    }

}
