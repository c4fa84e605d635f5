/*
 * Clears the search field when a touch is released over its end drawable and consumes that touch;
 * every other touch returns false so it is passed on.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import zalberen.com.zalberen.ui.activities.BookATestActivity

class ClearTextTouchListener(
    private val activity: BookATestActivity
) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        // This runs for every touch event, including presses and moves, not only on release.
        v.performClick()
        if (event.action == MotionEvent.ACTION_UP) {
            // width of the end drawable
            val width = (activity.binding.edtSearchBar as TextInputEditText)
                .compoundDrawablesRelative[2].bounds.width()
            // rawX is a screen coordinate, while right is relative to the parent. For example,
            // with a width of 40 and right at 1000, any release at rawX 920 or more clears the
            // text.
            if (event.rawX + width >= v.right - width) {
                (activity.binding.edtSearchBar as TextInputEditText).text?.clear()
                return true
            }
        }
        return false
    }
}
