/*
 * Reacts to a patient being picked on the home screen. Picking the current patient again returns
 * early. Otherwise the view model's patient is replaced, slots are loaded for type-2 patients, the
 * cart is reset and recommendations reloaded, a placeholder birth date raises a profile-update
 * alert, and selected tests are cleared before the header refreshes.
 */
package app.booktest

import androidx.lifecycle.liveData
import app.base.FragmentResultObserver
import app.helpers.PatientUtils
import base.BaseActivity
import app.listeners2.OpenProfileUpdateLambda
import app.network.Result2
import app.viewmodel.PatientSlotLoader
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

internal class PatientSelectListener(
    private val fragment: HomeFragment
): (PatientItem?) -> Unit {

    override fun invoke(patient: PatientItem?) {
        val homeViewModel = fragment.homeViewModel
        val patient2 = homeViewModel.patient
        if (patient2 == patient)
            return
        val homeViewModel2 = fragment.homeViewModel
        homeViewModel2.patient = patient
        if (patient?.orderPatientType == 2) {
            patient.patientTypeInfo?.inVoiceAccount?.let {
                // Loads on the IO dispatcher and is observed with the view lifecycle, so results
                // stop arriving once the fragment's view is destroyed.
                liveData<Result2<*>>(Dispatchers.IO) { PatientSlotLoader(it, 8001).load(this) }.observe(
                    fragment.viewLifecycleOwner, FragmentResultObserver(fragment)
                )
            }
        } else
            homeViewModel2.processing.value = false
        fragment.resetCartAndRefresh()
        val nextCount = 1
        fragment.loadRecommendations(9001,
            "previous",
            homeViewModel2.patient?.id, nextCount)
        val baseActivity = fragment.requireBaseActivity()
        // A null isSamePhoneNumber still shows the alert; only an explicit false suppresses it.
        if (patient?.getDOB() == "01-01-1900" && patient.isSamePhoneNumber != false) {
            BaseActivity.showAlertDialog(baseActivity,
                PatientUtils.getFullName(patient) + " dob is invalid please update.",
                baseActivity.getString(R.string.ok), "",
                OpenProfileUpdateLambda(baseActivity, patient), false
            )
        }
        homeViewModel2.selectedTests3 = null
        homeViewModel2.updateHeaderInfo(patient)
    }
}
