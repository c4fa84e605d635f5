/*
 * Replaces the profile's selected files with the newly picked item and uploads it. The bitmap
 * argument is ignored.
 */
package app.listeners2

import android.graphics.Bitmap
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.ui.activities.ProfileActivity

class ProfileImageUploadCallback(private val activity: ProfileActivity): (Bitmap?, UploadFileItem) -> Unit {
    override fun invoke(bitmap: Bitmap?, uploadFileItem: UploadFileItem) {
        // The list is cleared first, so each upload sends only the latest file.
        activity.getSelectedFiles().clear()
        activity.getSelectedFiles().add(uploadFileItem)
        activity.uploadSelectedFiles()
    }
}
