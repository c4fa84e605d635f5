/*
 * When the user confirms, sets the storageAccess flag to true in the default secure preferences
 * and then opens the image picker; any other choice does nothing.
 */
package app.listeners2

import app.helpers.ConfirmChoice
import app.helpers.SecurePreferences
import zalberen.com.zalberen.ui.activities.ProfileActivity

class StorageAccessResultHandler(private val activity: ProfileActivity) : (ConfirmChoice) -> Unit {

    override fun invoke(choice: ConfirmChoice) {
        if (choice == ConfirmChoice.YES) {
            SecurePreferences.getDefault().putBoolean("storageAccess", true)
            activity.launchImagePicker()
        }
    }
}
