/*
 * Touch listener for a search field in BookATestDialog. A release near the end icon clears the
 * text and runs the search again.
 */
package app.base

import android.view.MotionEvent
import android.view.View

class ClearTextTouchListener(private val owner: BookATestDialog) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.performClick()
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 of the relative compound drawables is the end drawable. The binding must be
            // set, or this throws.
            val drawableEnd = owner.binding!!.edtSearchBar.compoundDrawablesRelative[2]
            val iconWidth = drawableEnd.bounds.width()
            // Touch released over the end drawable
            if (event.rawX + iconWidth >= view.right - iconWidth) {
                owner.binding!!.edtSearchBar.text?.clear()
                owner.performSearch()
                return true
            }
        }
        // Returning false lets the view handle every other touch normally.
        return false
    }
}
