/*
 * Opens the profile image picker once storage access is available, with a check that depends on
 * the platform version.
 */
package app.listeners2

import android.Manifest
import android.os.Build
import app.helpers.CommonUtils
import app.helpers.PermissionUtils
import app.helpers.SecurePreferences
import app.ui.fragments.PhotoOptionsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.ProfileActivity

class StoragePermissionLambda (private val activity: ProfileActivity, private val navigator : PhotoOptionsFragment) : ()->Unit{
    override fun invoke() {
        // From Android 10 (API 29) on, no runtime storage permission is requested; a stored
        // storageAccess flag, false by default, decides whether the explanatory dialog is shown
        // first, with StorageAccessResultHandler receiving its answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (SecurePreferences.getDefault().getBoolean("storageAccess", false).not()) {
                CommonUtils.showPermissionDialog(
                    activity, navigator.getString(R.string.storage_permission_prompt_title),
                    navigator.getString(R.string.camera_storage_permission_prompt_msg),
                    navigator.getString(R.string.camera_storage_permission_prompt_desc),
                    navigator.resources.getStringArray(R.array.camera_storage_permission),
                    StorageAccessResultHandler(activity)
                )
            } else {
                ProfileActivity.launchImagePicker(activity)
            }
        } else {
            val mDeniedMessage = navigator.getString(R.string.perm_img_storage_deny_message)
            // Below Android 10, the write storage permission is requested with request code 101,
            // and the picker opens here only when requestPermission returns true; otherwise
            // nothing more happens in this method.
            if (PermissionUtils.requestPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    101,
                    mDeniedMessage
                )
            ) {
                ProfileActivity.launchImagePicker(activity)
            }
        }
    }
}
