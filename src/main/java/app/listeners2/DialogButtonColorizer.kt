/*
 * Recolors both buttons of the activity's gpsDialog whenever a dialog shows, giving the positive
 * and negative buttons the same blue.
 */
package app.listeners2

import base.BaseActivity
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R

/** Colors the positive and negative buttons of the activity's dialog when it is shown. */
class DialogButtonColorizer(private val activity: BaseActivity) : DialogInterface.OnShowListener {
    /**
     * The shown dialog argument is ignored; when gpsDialog is null or lacks a button, the safe
     * calls simply skip that button.
     */
    override fun onShow(dialog: DialogInterface?) {
        activity.gpsDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorPeacockBlue,
            ),
        )
        activity.gpsDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorPeacockBlue,
            ),
        )
    }
}
