/*
 * Implements Animation.AnimationListener with three empty callbacks and stays open, so subclasses
 * override only the events they need.
 */
package app.helper

import android.view.animation.Animation

/**
 * 空实现的 Animation.AnimationListener，子类按需重写
 */
open class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
