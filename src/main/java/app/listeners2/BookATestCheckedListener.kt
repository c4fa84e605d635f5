/*
 * Turns every checked-state change into a debounced-search call on the booking activity, passing
 * zero.
 */
package app.listeners2

import android.widget.CompoundButton
import zalberen.com.zalberen.ui.activities.BookATestActivity

/** Triggers [BookATestActivity.debounceSearch] with 0 whenever the checked state changes. */
class BookATestCheckedListener(private val activity: BookATestActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Made the same way whether the box was checked or cleared.
        activity.debounceSearch(0L)
    }
}
