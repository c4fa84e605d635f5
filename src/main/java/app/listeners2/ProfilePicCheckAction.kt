/*
 * Action from the photo options sheet. If the current patient already has a profile picture, it
 * requests verification with true; otherwise it only dismisses the sheet.
 */
package app.listeners2

import app.ui.fragments.PhotoOptionsFragment
import zalberen.com.zalberen.ui.activities.ProfileActivity

class ProfilePicCheckAction(
    private val activity: ProfileActivity,
    private val bottomSheet: PhotoOptionsFragment
) : () -> Unit {
    override fun invoke() {
        // A null currentPatient counts as having no picture.
        if (activity.currentPatient?.profilePic != null) {
            activity.requestVerification(true)
        } else {
            bottomSheet.dismiss()
        }
    }
}
