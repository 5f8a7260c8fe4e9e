/*
 * Looks up the Lottie view la_hb inside Media2Fragment's float view again on every call.
 */
package app.media.promo

import cn.talveto.up.good.drama.R
import com.airbnb.lottie.LottieAnimationView

/**
 * 悬浮红包 Lottie 定位器
 */
class FloatHbLottieFinder(private val fragment: Media2Fragment) : () -> LottieAnimationView {
    override fun invoke(): LottieAnimationView =
        fragment.mFloatView.findViewById(R.id.la_hb)
}
