/*
 * Asks for the camera permission with request code 102 and a denial message. The camera opens and
 * the photo options sheet closes only when requestPermission returns true. The image-ready
 * callback is set to DocumentPickedHandler either way.
 */
package app.listeners2

import android.Manifest
import app.ui.fragments.PhotoOptionsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import app.helpers.PermissionUtils

class CameraPermissionAction2(
    val activity: NotSureForTestActivity,
    val fragment: PhotoOptionsFragment
) : () -> Unit {

    override fun invoke() {
        if (PermissionUtils.requestPermission(
                activity,
                Manifest.permission.CAMERA,
                102,
                fragment.getString(R.string.perm_img_camera_deny_message)
            )
        ) {
            activity.resultHandler.value.openCamera()
            activity.photoOptionsLazy.value.dismiss()
        }
        activity.resultHandler.value.onImageReady = DocumentPickedHandler(activity)
    }
}
