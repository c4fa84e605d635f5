/*
 * Dialog button handler that returns the add/update patient form to a blank, non-corporate state.
 * It clears corporate fields and the id number, hides the child sections, swaps in a new corporate
 * handler, re-enables the photo button and leaves edit mode. The pressed button is not inspected,
 * so any button runs the same reset.
 */
package app.listeners2

import android.content.DialogInterface
import android.view.View
import app.helpers.hide
import app.helpers.setVisibleIf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class ResetPatientFormListener(private val activity: AddUpdatePatientActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.apply {
            // Shown only when the entered relation is not "FAMILY"
            addCorporateTypeNoteView?.let {
                // The comparison ignores case, so "family" also hides the note. A null field or
                // null text passes null to setVisibleIf.
                it.setVisibleIf(
                    relationEditText?.text?.toString()?.trim()?.let { relation -> !relation.equals("FAMILY", true) }
                )
            }
            verifiedImageView?.visibility = View.GONE
            patientType = 0
            belongsToView?.setText("")
            corporateEmailEditText?.setText("")
            childLayout?.hide()
            childInfoText?.hide()
            // A fresh CorporateHandler drops any corporate state gathered before the reset.
            mCorporateHandler = CorporateHandler()
            isNewPatient = false
            idNumber = null
            addPhotoButton?.isEnabled = true
            addPhotoButton?.text = getString(R.string.verify_label)
            setEditMode(false)
        }
    }
}
