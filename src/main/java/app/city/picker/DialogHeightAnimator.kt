/*
 * Sets the ConstraintLayout's height to each animated Int value, and reassigning layoutParams
 * makes it lay out again, so the animator must emit Ints.
 */
package app.city.picker

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout

internal class DialogHeightAnimator(
    private val dialogView: ConstraintLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val layoutParams = dialogView.layoutParams
        layoutParams.height = value
        dialogView.layoutParams = layoutParams
    }
}
