/*
 * On any touch of the patient search field, shows the filter state view. On a release over the end
 * drawable, it resets the patient filter and search text, clears the error and the selected
 * patient, and reloads through checkDateRangeAndReload. The touch is never consumed, so the field
 * still handles it as usual.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.appcompat.widget.AppCompatEditText
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

/**
 * Shows the patient list and clears the patient search when the end drawable is tapped.
 */
class PatientSearchClearListener(
    private val searchField: AppCompatEditText,
    private val activity: MyOrdersActivity
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        CommonUtils.showView(activity.binding.filterState.root)
        if (event.action == MotionEvent.ACTION_UP) {
            val drawable = searchField.getCompoundDrawables()[2]
            // x is relative to the field, so the hit zone is one drawable width just before the
            // end padding. For example, width 600, padding 16 and a 40-pixel drawable need x ≥
            // 544. Index 2 is the right drawable; if none is set, nothing is cleared.
            if (drawable != null && event.x.toInt() >= searchField.width - searchField.paddingEnd - drawable.bounds.width()) {
                activity.patientListAdapter.filter.filter("")
                searchField.setText("")
                activity.viewModel.errorMessage.setValue("")
                activity.viewModel.patient = null
                activity.checkDateRangeAndReload()
            }
        }
        return false
    }
}
