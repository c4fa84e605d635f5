/*
 * Clears the lab search text when a touch is released over the end drawable area, consuming only
 * that touch.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import zalberen.com.zalberen.ui.activities.LabListActivity

/**
 * Clear button touch listener for lab search.
 */
class LabSearchClearListener(private val activity: LabListActivity) : OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.performClick()
        if (event.action == MotionEvent.ACTION_UP) {
            val drawable = activity.binding.searchInput.compoundDrawablesRelative[2]
            val drawableWidth = drawable.bounds.width()
            // With a 48-pixel drawable and a right edge at 1000, a release counts when rawX is at
            // least 904 (1000 − 48 − 48).
            if (event.rawX + drawableWidth >= v.right - drawableWidth) {
                activity.binding.searchInput?.text?.clear()
                return true
            }
        }
        return false
    }
}
