/*
 * Once an AppCompat AlertDialog is shown, colors its positive button peacock blue and its negative
 * button warm grey, with the colors resolved from any BaseActivity.
 */
package app.listeners2

import base.BaseActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R

class AppCompatDialogShowListener(
    val dialog: AlertDialog,
    val activity: BaseActivity
) : DialogInterface.OnShowListener {
    /**
     * Only the dialog held by this listener is styled; the di argument is ignored.
     */
    override fun onShow(di: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.colorPeacockBlue))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.colorWarmGrey))
    }
}
