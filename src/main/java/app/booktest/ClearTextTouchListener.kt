/*
 * Clears the wrapped field when a touch lifts over its right-hand compound drawable and consumes
 * that event; any other touch returns false so normal view handling still runs.
 */
package app.booktest

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

// To clear EditText information, based on clicking on a drawable.
internal class ClearTextTouchListener(
    private val editText: AppCompatEditText
): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val NO_FLAG = SearchTestActivity.NO_FLAG
        if (event.action == MotionEvent.ACTION_UP) {
            val drawable = editText.compoundDrawables[2] // Right = 2.
            if (drawable != null) {
                val bounds = drawable.bounds
                // The hit zone starts one drawable-width inside the end padding: width 500,
                // padding 20 and drawable 40 give x ≥ 440.
                if(event.x.toInt() >= (editText.width - editText.paddingEnd - bounds.width())) {
                    editText.setText("")
                    return true
                }
            }
        }
        return false
    }
}
