package notifications

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import zalberen.com.zalberen.R

/**
 * Tells the user that notifications are off. When the dialog goes away, onDismissCallback runs
 * (the inbox then asks for the permission or opens the app settings).
 */
class EnableNotificationDialog : DialogFragment() {
    var onDismissCallback: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.enable_notifications_title)
            .setMessage(R.string.enable_notifications_message)
            .setPositiveButton(R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }
}
