/*
 * Opens a delete-account popup on the profile screen with a warning icon and message, and wires
 * its dismissal to a ProfileLoadAction for the same activity. The popup is tagged with its class
 * name.
 */
package app.listeners2

import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.ProfileActivity
import app.ui.fragments.DeleteAccountPopup

class DeleteAccountAction(private val activity: ProfileActivity) : Function0<Unit> {
    override fun invoke() {
        val deleteAccountPopup = DeleteAccountPopup()
        deleteAccountPopup.iconRes = R.drawable.ic_alert_yellow
        deleteAccountPopup.message = activity.getString(R.string.delete_account_msg)
        deleteAccountPopup.onDismissListener = ProfileLoadAction(activity)
        deleteAccountPopup.show(
            activity.supportFragmentManager,
            DeleteAccountPopup::class.java.simpleName
        )
    }
}
