/*
 * On each patient emission, it stores a profile color if none is saved yet. While the home
 * tutorial flag is unset, it also shows the tutorial dialog with the patient's name. Each
 * preference read goes through AppPreferences.preferences after getInstance().
 */
package app.listeners2

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.helpers.AppPreferences
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import reports.ui.TutorialPopupDialog

/**
 * Store a profile color once and show the home tutorial until it is completed.
 */
class PatientTutorialObserver(private val activity: HomeScreenActivity) : Observer<PatientItem> {
    override fun onChanged(value: PatientItem) {
        // Make sure the shared preferences holder exists
        AppPreferences.getInstance()
        // -1 marks a missing color, and null preferences also give -1, so a color is picked only
        // while none is stored.
        if ((AppPreferences.preferences?.getInt("profile_color", -1) ?: -1) == -1) {
            AppPreferences.getInstance()
            val color = HomeScreenActivity.pickProfileColor()
            AppPreferences.preferences?.edit()?.putInt("profile_color", color)?.apply()
        }

        val patientName = value.name
        AppPreferences.getInstance()
        val tutorialCompleted =
            AppPreferences.preferences?.getBoolean("is_home_tutorial_completed", false) ?: false
        // This check repeats on every emission, so the dialog can show again until
        // is_home_tutorial_completed reads true.
        if (!tutorialCompleted) {
            activity.tutorialDialog.value.apply {
                arguments = bundleOf("patient_name" to patientName)
            }.run {
                // Inside run, this is the dialog, so the labelled this reaches the observer's
                // activity, and TutorialChoiceAction receives the dialog's result.
                onResult = TutorialChoiceAction(this@PatientTutorialObserver.activity)
                show(this@PatientTutorialObserver.activity.supportFragmentManager, TutorialPopupDialog::class.simpleName)
            }
        }
    }
}
