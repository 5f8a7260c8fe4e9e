package app.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import cn.talveto.up.good.drama.R

import com.blankj.utilcode.util.SizeUtils

/**
 * The three animators and the set are reused on each call to one instance.
 */
class RewardAnimator {

    private var alphaAnimator = ObjectAnimator()
    private var translationXAnimator = ObjectAnimator()
    private var translationYAnimator = ObjectAnimator()
     private var animatorSet = AnimatorSet()




    /**
     * Translation runs from 0, so targetX and targetY are offsets from the view's current place.
     * The view fades fully out over 3 seconds.
     */
    fun fadeOutAndMove(
        view: View,
        targetX: Float,
        targetY: Float,
        animatorListener: Animator.AnimatorListener? = null
    ) {
        alphaAnimator.apply {
            target = view
            propertyName = "alpha"
            setFloatValues(1f, 0f) // From opaque to transparent
        }

        translationXAnimator.apply {
            target = view
            propertyName = "translationX"
            setFloatValues(0f, targetX) // Move horizontally towards targetX
        }

        translationYAnimator.apply {
            target = view
            propertyName = "translationY"
            setFloatValues(0f, targetY) // Move vertically towards targetY
        }

        // Optionally add a listener for actions after the animation ends; an earlier call's
        // listener is dropped first
        animatorSet.removeAllListeners()
        animatorListener?.let { animatorSet.addListener(it) }

        // Play the animations together
        animatorSet.playTogether(alphaAnimator, translationYAnimator, translationXAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // Smooth start and end
        animatorSet.duration = 3000L // 3-second duration for the full animation


        animatorSet.start()
    }











    /**
     * Alpha stays at 1 and only moves the view; the initial values set absolute translation rather
     * than starting at 0.
     */
    private fun moveView(
        view: View,
        initialX: Float, // Initial X position
        initialY: Float, // Initial Y position
        destinationX: Float, // Destination X position
        destinationY: Float, // Destination Y position
        animatorListener: Animator.AnimatorListener? = null // Optional listener
    ) {
        alphaAnimator.apply {
            target = view
            propertyName = "alpha"
            setFloatValues(1f, 1f) // No change in alpha
        }

        translationXAnimator.apply {
            target = view
            propertyName = "translationX"
            setFloatValues(initialX, destinationX) // Move horizontally
        }

        translationYAnimator.apply {
            target = view
            propertyName = "translationY"
            setFloatValues(initialY, destinationY) // Move vertically
        }

        // Optionally add a listener to perform actions after the animation ends
        animatorListener?.let { animatorSet.addListener(it) }

        // Play the animations together
        animatorSet.playTogether(alphaAnimator, translationYAnimator, translationXAnimator)
        animatorSet.interpolator = AccelerateInterpolator() // Speed increases as it moves
        animatorSet.duration = 500L // Duration of the animation


        animatorSet.start()
    }




    fun showRewardFlyAnimation(
        context: Context,
        rewardType: Int,
        floatView: View,
        targetView: View,
        container: ViewGroup,
        callback: () -> Unit
    ) {
        val imageView = ImageView(context)
        val fromLocation = IntArray(2)
        val toLocation = IntArray(2)
        floatView.getLocationOnScreen(fromLocation)
        targetView.getLocationOnScreen(toLocation)

        // Set drawable based on reward type
        if (rewardType == 1) {
            imageView.setImageResource(R.drawable.icon_reward_hb)
        } else {
            imageView.setImageResource(R.drawable.icon_reward_exp)
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Both sides use the same SizeUtils.dp2px(90f) value, so the icon is square.
        layoutParams.width = SizeUtils.dp2px(90f)
        layoutParams.height = SizeUtils.dp2px(90f)

        // Screen coordinates are used directly as translation from the container's top-left
        // corner.
        val startX = fromLocation[0].toFloat()
        // Starts one floatView height above its top, so a top at 800 with height 120 gives 680.
        val startY = fromLocation[1].toFloat() - floatView.height
        val endX = toLocation[0].toFloat()
        val endY = toLocation[1].toFloat()

        imageView.layoutParams = layoutParams
        container.addView(imageView)

        // A new animator per call keeps listeners from piling up across flights. The icon is
        // removed and callback runs when the move ends.
        val rewardAnimator = RewardAnimator()
        rewardAnimator.moveView(imageView, startX, startY, endX, endY, ViewRemovalListener(container, imageView, callback))
    }






}
