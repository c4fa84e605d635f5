/*
 * Applies a patient chosen from search: stores it in the view model, shows its name in a
 * cursorless search box, calls checkDateRangeAndReload and hides the list and keyboard.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import app.helpers.hide
import app.helpers.hideKeyboard
import app.helpers.setSearchDrawables

class MyOrdersPatientSelectedLambda constructor(private val activity: MyOrdersActivity) : (PatientItem?, String) -> Unit {
    override fun invoke(patient: PatientItem?, name: String) {
        // A null patient clears patientId as well.
        activity.viewModel.patientId.value = patient?.id
        activity.viewModel.patient = patient
        val searchInput = activity.binding.edtPatientName
        // Detaching the watcher first keeps setText from triggering patientNameWatcher.
        searchInput.removeTextChangedListener(activity.patientNameWatcher)
        searchInput.setText(name)
        searchInput.isCursorVisible = false
        searchInput.isFocusable = false
        searchInput.isFocusableInTouchMode = true
        activity.checkDateRangeAndReload()
        activity.binding.inPatientList.root.hide()
        activity.binding.edtPatientName.setSearchDrawables(true)
        activity.hideKeyboard()
    }
}
