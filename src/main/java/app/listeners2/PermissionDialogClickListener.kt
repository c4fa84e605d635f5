package app.listeners2

import android.content.DialogInterface
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity

/**
 * Positive button of the location-permission dialog. After a denial that the system will no longer
 * ask about (no rationale for any permission), the app settings open; otherwise the permissions
 * are requested again.
 */
class PermissionDialogClickListener(
    private val isDenied: Boolean,
    private val activity: MyOrderTrackingActivity,
    private val permissions: Array<out String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (isDenied && permissions.none { activity.shouldShowRequestPermissionRationale(it) })
            activity.openAppSettings()
        else
            activity.permissionResultLauncher.launch(arrayOf(*permissions))
    }
}
