/*
 * Touch handling chosen by kind: kind 0 tracks repeated taps on the error formatter, and any other
 * kind opens the family members dialog when a text field's end icon is touched.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

class TouchActionListener(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val formatter = target as ErrorMessageFormatter
                val doubleTapTimeout = 300L

                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - formatter.lastTouchTime
                    // An up event within 300 ms of the previous one keeps isTouchPending set when
                    // showError runs. A longer gap, or a negative one after a clock change, clears
                    // it first.
                    if (elapsed !in 0L..doubleTapTimeout) {
                        formatter.isTouchPending = false
                    }
                    formatter.showError()
                    formatter.isTouchPending = true
                    formatter.lastTouchTime = System.currentTimeMillis()
                }

                return false
            }
            else -> {
                val activity = target as NotSureForTestActivity
                v.performClick()
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of the relative drawables is the end one; thirdField must have one,
                    // or reading its bounds throws.
                    val drawableEnd = activity.binding.thirdField.compoundDrawablesRelative[2]
                    val widthEnd = drawableEnd.bounds.width()
                    // Touch on the end drawable
                    if (event.rawX + widthEnd >= v.right - widthEnd) {
                        // The test reduces to rawX >= right - 2 × width: with right at 1000 and a
                        // 48-pixel icon, touches from x 904 open the dialog and the event is
                        // consumed.
                        activity.showFamilyMembersDialog()
                        return true
                    }
                }
                return false
            }
        }
    }
}
