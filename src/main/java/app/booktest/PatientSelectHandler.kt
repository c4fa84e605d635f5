/*
 * Stores the picked patient, null included, as the home view model's current patient, but only
 * when it is not equal to the one already held.
 */
package app.booktest

import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientSelectHandler(private val fragment: HomeFragment) :
    Function1<PatientItem?, Unit> {
    override fun invoke(patient: PatientItem?) {
        if(fragment.homeViewModel.currentPatient.value!=patient) {
            fragment.homeViewModel.currentPatient.value = patient
        }
    }
}
