/*
 * Keeps one selected patient for the ViewModel's lifetime; it starts null and each set replaces
 * the last choice.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientSelectionViewModel : ViewModel() {
    private var mSelectedPatient: PatientItem? = null

    var selectedPatient: PatientItem?
        get() = this.mSelectedPatient
        set(selectedPatient) {
            this.mSelectedPatient = selectedPatient
        }
}
