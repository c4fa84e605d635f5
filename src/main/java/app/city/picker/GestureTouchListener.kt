/*
 * Feeds every touch to the GestureDetector and always returns true, so the view consumes all
 * touches.
 */
package app.city.picker

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
