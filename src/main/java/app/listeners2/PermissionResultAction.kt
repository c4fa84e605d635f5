package app.listeners2

import base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionResultAction(private val activity: BaseActivity) : (Int) -> Unit {
    override fun invoke(selection: Int) {
        // Selection 0 opens this app's settings page and stops location; any other value cancels the
        // location retry.
        if (selection == 0) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", "zalberen.com.zalberen", null)
            intent.data = uri
            activity.startActivity(intent)
            activity.cancelLocationRequest()
        } else {
            activity.onLocationRetryCancelled()
        }
    }
}
