/*
 * Requests camera permission for the profile photo flow, and opens the camera and dismisses the
 * loading dialog when it is granted.
 */
package app.listeners2

import android.Manifest
import app.helpers.PermissionUtils
import app.ui.fragments.PhotoOptionsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.ProfileActivity

class CameraPermissionAction(
    private val profileActivity: ProfileActivity,
    private val photoOptions: PhotoOptionsFragment
) : () -> Unit {
    override fun invoke() {
        val msg = photoOptions.getString(R.string.perm_img_camera_deny_message)
        // A true result is taken as permission held. Otherwise the camera isn't opened here, and
        // the denial message is handed over.
        if (PermissionUtils.requestPermission(profileActivity, Manifest.permission.CAMERA, 102, msg)) {
            profileActivity.permissionManager.value.openCamera()
            profileActivity.loadingDialog.dismiss()
        }
        // This is assigned on every call, granted or not, so image results go to
        // ProfileImageUploadCallback.
        profileActivity.permissionManager.value.onImageReady = ProfileImageUploadCallback(profileActivity)
    }
}
