package base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** "Yes" on the GPS prompt: closes it and opens the system location settings. */
class LocationSettingsClickListener(private val context: Context, private val activity: BaseActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Cleared so the prompt may show again if GPS is still off on return.
        activity.gpsDialogShown = false
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
