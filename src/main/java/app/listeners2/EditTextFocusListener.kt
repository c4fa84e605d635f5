/*
 * When the order search field gains focus, it becomes focusable with a visible cursor, gets the
 * patient-name watcher and shows the filter panel; losing focus does nothing.
 */
package app.listeners2

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.helpers.setSearchDrawables
import app.helpers.visible
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class EditTextFocusListener(
    private val editText: AppCompatEditText,
    private val activity: MyOrdersActivity
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            editText.apply {
                isFocusable = true
                isCursorVisible = true
                addTextChangedListener(activity.patientNameWatcher)
            }
            activity.binding.filterState.root.visible()
            // Returns when the text is null or not empty, so setSearchDrawables(false) runs only
            // for an empty field.
            if (editText.text?.isEmpty() != true)
                return
            editText.setSearchDrawables(false)
        }
    }
}
