/*
 * Opens the file picker on the not-sure screen once storage access is settled, and the path
 * depends on the Android version.
 */
package app.listeners2

import android.os.Build
import app.helpers.CommonUtils
import app.helpers.PermissionUtils
import app.helpers.SecurePreferences
import app.ui.fragments.PhotoOptionsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

class StoragePermissionAction(
    private val activity: NotSureForTestActivity,
    private val dialog: PhotoOptionsFragment
) : () -> Unit {

    override fun invoke() {
        // Android 10 and above rely on a stored flag rather than the runtime permission check used
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Until the flag is set, a custom prompt is shown, and StorageAccessLambda handles the
            // outcome.
            if (!SecurePreferences.getDefault().getBoolean("storageAccess", false)) {
                val title = dialog.getString(R.string.storage_permission_prompt_title)
                val permissionMsg = dialog.getString(R.string.camera_storage_permission_prompt_msg)
                val desc = dialog.getString(R.string.camera_storage_permission_prompt_desc)
                val permissions = dialog.resources.getStringArray(R.array.camera_storage_permission)
                CommonUtils.showPermissionDialog(
                    activity,
                    title,
                    permissionMsg,
                    desc,
                    permissions,
                    StorageAccessLambda(activity)
                )
            } else {
                NotSureForTestActivity.openFilePicker(activity)
            }
        } else {
            val message = dialog.getString(R.string.perm_img_storage_deny_message)
            // The picker opens only when requestPermission returns true; otherwise the flow stops
            // here with the denial message supplied.
            if (PermissionUtils.requestPermission(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    101,
                    message
                )
            ) {
                NotSureForTestActivity.openFilePicker(activity)
            }
        }
    }
}
