/*
 * Creates a new LotteryDialog on each call; the cast throws unless the host activity is an
 * AppCompatActivity.
 */
package app.media.promo

import androidx.appcompat.app.AppCompatActivity
import app.drama.dialog.LotteryDialog

/**
 * 抽奖弹窗工厂
 */
class MediaLotteryDialogFactory(private val fragment: Media2Fragment) : () -> LotteryDialog {
    override fun invoke(): LotteryDialog =
        LotteryDialog(fragment.requireActivity() as AppCompatActivity)
}
