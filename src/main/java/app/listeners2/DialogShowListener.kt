/*
 * Recolors the positive button of a payment screen alert dialog when it appears, because the
 * button only exists after the dialog is shown.
 */
package app.listeners2

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class DialogShowListener (val dialog: AlertDialog, val activity: PaymentMethodsActivity) : DialogInterface.OnShowListener{
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.colorPeacockBlue))
    }
}
