package app.listeners2

import android.content.DialogInterface
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * The "no" of the other-documents prompt: the dialog closes and the form stays as it is, so the
 * user can add the documents before submitting again.
 */
class DialogLayoutClickListener(private val activity: AddUpdatePatientActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
