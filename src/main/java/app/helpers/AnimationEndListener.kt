/*
 * Adapts a lambda to Animator.AnimatorListener so the lambda runs when an animation ends; start,
 * cancel and repeat do nothing.
 */
package app.helpers

import android.animation.Animator

internal class AnimationEndListener(
    private val endAction: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        endAction()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
