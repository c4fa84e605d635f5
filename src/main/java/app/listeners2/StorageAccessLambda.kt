/*
 * On a YES choice, saves the storageAccess flag as true in the default secure preferences and
 * opens the file picker. Any other choice does nothing.
 */
package app.listeners2

import app.helpers.ConfirmChoice
import app.helpers.SecurePreferences
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

class StorageAccessLambda(private val activity: NotSureForTestActivity) : Function1<ConfirmChoice, Unit> {
    override fun invoke(choice: ConfirmChoice) {
        if (ConfirmChoice.YES == choice) {
            SecurePreferences.getDefault().putBoolean("storageAccess", true)
            NotSureForTestActivity.openFilePicker(activity)
        }
    }
}
