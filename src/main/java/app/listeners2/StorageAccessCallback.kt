/*
 * On a YES choice, saves storageAccess as true in secure preferences before starting the download.
 * Any other choice does nothing.
 */
package app.listeners2

import app.helpers.ConfirmChoice
import app.helpers.SecurePreferences
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

internal class StorageAccessCallback(
    private val activity: MyOrdersActivity
) : (ConfirmChoice) -> Unit {

    override fun invoke(choice: ConfirmChoice) {
        if (choice == ConfirmChoice.YES) {
            SecurePreferences.getDefault().putBoolean("storageAccess", true)
            activity.startDownload()
        }
    }

}
