/*
 * Once the dialog is shown, colors its positive button peacock blue and its negative button warm
 * grey, with the colors resolved from AddUpdatePatientActivity.
 */
package app.listeners2

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class AlertDialogShowListener(
    val dialog: AlertDialog,
    val activity: AddUpdatePatientActivity
) : DialogInterface.OnShowListener {
    /**
     * The dialog given to the constructor is styled; the di argument is not used.
     */
    override fun onShow(di: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.colorPeacockBlue))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.colorWarmGrey))
    }
}
