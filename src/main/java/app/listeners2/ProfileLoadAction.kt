/*
 * Fetches the logged-in patient's profile off the main thread and hands the single result to an
 * ActivityObserver tied to the profile screen's lifecycle.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.helpers.SecurePreferences
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.ui.activities.ProfileActivity

class ProfileLoadAction(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        // The view model's phone number wins, and the stored login number is only a fallback.
        val mobileNumber = activity.patientViewModel.phone
            ?: SecurePreferences.getLogin().getString("mobNum")
        // The block runs once the observer makes the liveData active.
        val source = liveData(Dispatchers.IO) { emit(loadProfile(mobileNumber, 8013)) }
        source.observe(activity, ActivityObserver(activity))
    }
}

/** The logged-in patient's record among those on [mobileNumber] (a PatientSearchResponse), tagged with [requestCode]. */
internal suspend fun loadProfile(mobileNumber: String?, requestCode: Int) = ApiRepository.getPatientDetails(
    requestCode, mobileNumber.orEmpty(), SecurePreferences.getLogin().getString("patientId").orEmpty()
)
