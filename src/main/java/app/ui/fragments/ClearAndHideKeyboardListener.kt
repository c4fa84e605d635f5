package app.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A class that implements the External View.OnTouchListener to listen for touch events on an EditText.
 * When the user touches the compound drawable (clear icon) of the EditText, it clears the text and hides the keyboard.
 */
class ClearAndHideKeyboardListener(private val owner: ClearableEditFragment) : View.OnTouchListener
{
    // performClick runs for every touch event, which keeps click handling consistent for
    // accessibility and is why the lint warning is suppressed.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean
    {
        v.performClick()
        var hasConsumed = false

        if(event.action == MotionEvent.ACTION_UP)
        {
            // Index 2 is the end drawable. The edit text must have one set.
            val clearDrawableWidth = owner.binding!!.searchInput.compoundDrawablesRelative[2].bounds.width()
            // Counts as a hit when rawX >= right - 2 × width. For example, right 1000 and width 48
            // means rawX >= 904.
            val isClearDrawableClicked = event.rawX + clearDrawableWidth >= v.right - clearDrawableWidth

            if(isClearDrawableClicked)
            {
                owner.binding!!.searchInput?.text?.clear()
                val imm = owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(owner.binding!!.searchInput.windowToken, 0)
                hasConsumed = true
            }
        }
        // Only a clear-icon tap is consumed. Every other touch reaches the view's own handling.
        return hasConsumed
    }
}
