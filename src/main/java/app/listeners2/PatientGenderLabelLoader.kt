/*
 * Fills the navigation header label with the patient's relation, gender label and category. The
 * gender label comes from the config table by gender code, or -1 when there is none, and a failed
 * or empty lookup returns without touching the view. Only the view update is switched to the main
 * thread.
 */
package app.listeners2

import android.app.Application
import app.helpers.PatientUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

suspend fun loadPatientGenderLabel(activity: HomeScreenActivity, patient: PatientItem?) {

    val viewModel = activity.homeViewModel
    val config =
        try {
            PatientDatabase.getInstance(viewModel.getApplication<Application>()).configDAO()
                .getConfigForType("gender", patient?.gender ?: -1)
        } catch (e: Exception) {
            null
        } ?: return

    withContext(Dispatchers.Main) {
        val navHeader = activity.binding.navHeader
        navHeader.labelView.text = String.format(
            "%s | %s | %s",
            patient?.relationType?.firstOrNull()?.let {
                // Capitalises only the first letter, so self becomes Self.
                it.uppercaseChar() + (patient?.relationType?.substring(1) ?: "")
            },
            config.configLabel,
            PatientUtils.getPatientCategory(patient)
        )
    }
}
