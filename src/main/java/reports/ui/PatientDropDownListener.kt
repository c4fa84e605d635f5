/*
 * Reacts to a new patient drop-down count: zero entries swap the list for a not-found message, any
 * other count shows the list, and both cases resize the drop-down height to that count.
 */
package reports.ui

import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class PatientDropDownListener(private val activity: ReportsActivityNew): Function1<Int, Unit> {
    override fun invoke(size: Int) {
        // With no matches the arrow is hidden too, since there is nothing to scroll.
        if(size == 0) {
            activity.binding.inPatientList.run {
                CommonUtils.hide(rvPatientDropDown)
                CommonUtils.showView(tvDataNotFound)
                CommonUtils.hide(ivDropDown)
            }
        } else {
            activity.binding.inPatientList.run {
                CommonUtils.showView(rvPatientDropDown)
                CommonUtils.hide(tvDataNotFound)
                // The drop-down arrow is only shown when the list holds more than 7 entries
                if (size > 7) CommonUtils.showView(ivDropDown) else CommonUtils.hide(ivDropDown)
            }
        }
        activity.updateDropDownHeight(activity.binding.inPatientList.root,size)
    }
}
