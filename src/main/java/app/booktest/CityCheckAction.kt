/*
 * Decides what SearchTestActivity does when this action runs. With a saved city, it calls
 * showVoiceSearchPermission until the record-audio permission is granted and opens the feedback
 * dialog after that. Without a saved city, it sets the city prompt flag and shows a warning
 * snackbar.
 */
package app.booktest

import android.Manifest
import android.content.pm.PackageManager
import app.helpers.SecurePreferences.Companion.getLogin
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class CityCheckAction(private val activity: SearchTestActivity) : () -> Unit {
    override fun invoke() {
        val prefs = getLogin()

        // -1 is treated as no city chosen, and the branch below depends on that value.
        val userCity: Int = prefs.getInt(-1, "cityId")
        if (userCity != -1) {
            val recordAudioPermissionState =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
            if (recordAudioPermissionState != PackageManager.PERMISSION_GRANTED) {
                activity.showVoiceSearchPermission()
            } else {
                activity.showFeedbackDialog()
            }
        } else {
            activity.homeViewModel.cityPrompt.value = true
            val message: String = activity.getString(R.string.city_selection_warning)
            activity.showSnackbar(message)
        }
    }
}
