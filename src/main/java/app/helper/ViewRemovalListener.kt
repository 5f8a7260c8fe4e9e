/*
 * Removes the given ImageView from its parent group and then runs the callback when an animation
 * ends; the cancel, repeat and start hooks do nothing.
 */
package app.helper

import android.animation.Animator
import android.view.ViewGroup
import android.widget.ImageView

class ViewRemovalListener(private val viewGroup: ViewGroup, private val viewToRemove: ImageView, private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        viewGroup.removeView(viewToRemove)
        callback()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
