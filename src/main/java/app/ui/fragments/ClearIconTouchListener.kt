package app.ui.fragments

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A class that implements the View.OnTouchListener to handle touch events on the clear button.
 * @param owner The ClearableInputFragment that owns this listener.
 */
class ClearIconTouchListener(private val owner: ClearableInputFragment) : View.OnTouchListener
{
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean
    {
        v.performClick()
        if(event.action == MotionEvent.ACTION_UP) {
            // Index 2 is the end drawable, so the search input must have one set.
            val clearDrawableWidth = owner.binding!!.searchInput.compoundDrawablesRelative[2].bounds.width()
            // Same hit test as ClearAndHideKeyboardListener. For example, right 1000 and width 48
            // means rawX >= 904. Unlike that listener, this one leaves the keyboard open.
            val isClearDrawableClicked = event.rawX + clearDrawableWidth >= v.right - clearDrawableWidth

            if(isClearDrawableClicked){
                owner.binding!!.searchInput?.text?.clear()
                return true // Consume the event
            }
        }
        return false // Do not consume the event
    }
}
