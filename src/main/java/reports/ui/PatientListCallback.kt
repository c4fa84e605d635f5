/*
 * Takes a fresh patient search result and rebuilds the drop-down around it. The list is stored on
 * the activity, wrapped in a new PatientSearchAdapter and attached to the RecyclerView, and the
 * adapter gets selection and count-change callbacks. The container height is sized to the result
 * count before the list is attached.
 */
package reports.ui

import androidx.recyclerview.widget.LinearLayoutManager
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.reports.PatientSelectListener
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class PatientListCallback(private val activity: ReportsActivityNew): Function1<MutableList<PatientItem>, Unit> {
    override fun invoke(patients: MutableList<PatientItem>) {
        activity.also {
            val items = patients as ArrayList<PatientItem>
            it.patientItems = items
            it.patientSearchAdapter = PatientSearchAdapter(items)
            it.updateDropDownHeight(it.binding.inPatientList.root,
                it.patientItems?.size ?: 0
            )
            it.binding.inPatientList.rvPatientDropDown.run {
                layoutManager = LinearLayoutManager(it)
                adapter = it.patientSearchAdapter
            }
            // Callbacks go on the new adapter each time, because the previous adapter and its
            // listeners are replaced.
            it.patientSearchAdapter?.apply {
                onItemSelected = PatientSelectListener(it)
                onCountChanged = PatientDropDownListener(it)
            }
            it.binding.inPatientList.rvPatientDropDown.addOnScrollListener(DropDownScrollListener(it))
        }
    }
}
