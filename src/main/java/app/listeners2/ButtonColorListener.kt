/*
 * Tints an AlertDialog's two action buttons once the dialog appears, using the patient-edit
 * activity as the context for resolving colors.
 */
package app.listeners2

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/** Colors the dialog's positive and negative buttons when it is shown. */
class ButtonColorListener(
    private val dialog: AlertDialog,
    private val activity: AddUpdatePatientActivity,
) : DialogInterface.OnShowListener {
    /**
     * The dialogInterface argument is ignored and the buttons come from the dialog given at
     * construction, so the listener must be attached to that same dialog.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorPeacockBlue,
            ),
        )
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorWarmGrey,
            ),
        )
    }
}
