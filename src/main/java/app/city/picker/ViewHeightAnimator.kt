/*
 * Sets the view's height to each animated Int value by changing its layout params in place.
 * Because that change alone does not relayout the view, requestLayout applies it.
 */
package app.city.picker

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout

internal class ViewHeightAnimator(
    private val view: ConstraintLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        view.layoutParams.height = value
        view.requestLayout()
    }
}
