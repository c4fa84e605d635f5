/*
 * Updates the patient filter drop-down for a given patient count. Zero shows the no-data text and
 * hides the list and the arrow, any other count shows the list, and the container height is
 * adjusted in every case.
 */
package app.listeners2

import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class PatientDropDownToggleLambda(
    private val activity: MyOrdersActivity
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (count == 0) {
            CommonUtils.hide(activity.binding.filterState.rvPatientDropDown)
            CommonUtils.showView(activity.binding.filterState.tvDataNotFound)
            CommonUtils.hide(activity.binding.filterState.ivDropDown)
        } else {
            CommonUtils.showView(activity.binding.filterState.rvPatientDropDown)
            CommonUtils.hide(activity.binding.filterState.tvDataNotFound)
            // Show the drop-down arrow only when there are more than 7 patients
            if (count > 7) {
                CommonUtils.showView(activity.binding.filterState.ivDropDown)
            } else {
                CommonUtils.hide(activity.binding.filterState.ivDropDown)
            }
        }
        // For example, a count of 5 shows the list without the arrow, while 8 also shows the
        // arrow. The height is then set from the same count.
        activity.adjustDropdownHeight(activity.binding.filterState.rootView, count)
    }
}
