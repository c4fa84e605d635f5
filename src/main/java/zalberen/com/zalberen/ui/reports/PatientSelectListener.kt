package zalberen.com.zalberen.ui.reports

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Puts the chosen patient into the name field and syncs the selection with the view model.
 */
class PatientSelectListener(
    val activity: ReportsActivityNew
) : (PatientItem?, String) -> Unit {

    /**
     * An item with a null name falls back to its first name, and a null item matches nothing by
     * name.
     */
    override fun invoke(item: PatientItem?, name: String) {
        val selectedName = item?.name ?: item?.firstName ?: ""

        val editText = activity.binding.edtPatientName
        // The watcher is detached first so that setting the name below does not fire it.
        editText.removeTextChangedListener(activity.patientNameWatcher)

        editText.setText(name)
        editText.isCursorVisible = false
        editText.isFocusable = false
        // Turning on focus-in-touch-mode also makes the view focusable again, so this order leaves
        // it tappable without a cursor.
        editText.isFocusableInTouchMode = true

        // Patients are matched by name, so the first match wins on duplicates. With no list or no
        // match, the selection is cleared.
        val patientItem = activity.patientItems?.firstOrNull {
            it.name == selectedName || it.firstName == selectedName
        }

        // The view model's title holds the id of the patient whose reports are listed.
        if (activity.labReportViewModel.title.value != patientItem?.id) {
            activity.labReportViewModel.title.postValue(patientItem?.id)
        }
        activity.labReportViewModel.selectedPatient = patientItem

        CommonUtils.hide(activity.binding.inPatientList.root)
        CommonUtils.setSearchDrawables(activity.binding.edtPatientName, true)

        activity.onPatientSelected()
    }
}
