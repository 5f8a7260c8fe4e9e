/*
 * Drives a Lottie view's progress from 0 to 1 with one ValueAnimator and forwards the animator's
 * start, end and cancel events to a single listener.
 */
package app.media.promo

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieAnimationView

/**
 * The floating red packet's countdown: one round of [ROUND_MILLIS], drawn as the progress of the
 * packet's animation, after which [listener] hears the round's end.
 */
class PacketCountdown(packet: () -> LottieAnimationView, private val listener: Animator.AnimatorListener) {
    /**
     * Runs linearly over ten seconds, so 2,500 ms in, the packet's progress is 0.25.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = ROUND_MILLIS
        interpolator = LinearInterpolator()
        // packet() is called on every frame, so the view is fetched each time.
        addUpdateListener { packet().progress = it.animatedValue as Float }
        addListener(listener)
    }

    /** Starts a round from the beginning. */
    fun start() = animator.start()

    fun pause() = animator.pause()

    /** Goes on with a paused round; does nothing otherwise. */
    fun resume() = animator.resume()

    /** Leaves the round where it is, without ending it. */
    fun stop() {
        // ValueAnimator.cancel also calls onAnimationEnd, so the listener is detached for the
        // cancel and attached again afterwards.
        animator.removeListener(listener)
        animator.cancel()
        animator.addListener(listener)
    }

    /** A round has started and not ended, paused or not. */
    fun isRunning() = animator.isStarted

    /**
     * True only while a round is started and not paused.
     */
    fun isPlaying() = animator.isStarted && !animator.isPaused

    companion object {
        const val ROUND_MILLIS = 10_000L
    }
}
