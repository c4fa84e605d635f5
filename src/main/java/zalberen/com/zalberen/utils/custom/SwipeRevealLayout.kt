/*
 * Moves the content child's left edge between -range and 0 with ViewDragHelper, where range is the
 * actions child's width. The touch overrides pass events to the helper unless dragging is locked.
 * computeScroll keeps a settle going frame by frame, and onLayout keeps the current offset across
 * relayouts. With fewer than two children both child views are null and nothing drags.
 */
package zalberen.com.zalberen.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose first child (the actions) lies under the second (the content) at the end edge;
 * dragging the content towards the start reveals the actions. Released past half their width it
 * stays open, otherwise it closes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var lockDrag = false
    private val secondary: View? get() = if (childCount > 1) getChildAt(0) else null
    private val main: View? get() = if (childCount > 1) getChildAt(1) else null
    /**
     * The range is 0 until the actions child is laid out, so the clamp pins the content at 0 and
     * open() has no effect.
     */
    private val range: Int get() = secondary?.width ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = !lockDrag && child == main
        override fun getViewHorizontalDragRange(child: View) = range
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(-range, 0)
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // With range 200, a release at left -120 opens and one at -80 closes, unless the fling
            // is faster than 1000 px/s towards the start.
            val open = releasedChild.left < -range / 2 || xvel < -1000f
            dragHelper().settleCapturedViewAt(if (open) -range else 0, 0)
            invalidate()
        }
    })

    private fun dragHelper(): ViewDragHelper = dragHelper

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super.onLayout puts the content back at its laid-out position, so the drag offset is
        // saved first and reapplied afterwards, and an open row stays open.
        val offset = main?.left ?: 0
        super.onLayout(changed, left, top, right, bottom)
        secondary?.let { it.layout(width - it.measuredWidth, 0, width, it.measuredHeight) }
        main?.offsetLeftAndRight(offset)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = !lockDrag && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    /** A locked row neither opens nor closes by dragging. */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun open(animation: Boolean) = moveTo(-range, animation)

    fun close(animation: Boolean) = moveTo(0, animation)

    private fun moveTo(left: Int, animation: Boolean) {
        val view = main ?: return
        if (animation) {
            if (dragHelper.smoothSlideViewTo(view, left, view.top)) ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Any running settle is stopped first, then the content moves by the difference: from
            // -50 to -200 it shifts by -150.
            dragHelper.abort()
            view.offsetLeftAndRight(left - view.left)
        }
    }
}
