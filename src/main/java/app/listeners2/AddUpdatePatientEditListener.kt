/*
 * Switches the patient form into corporate editing when any dialog button is pressed. It sets the
 * activity's type fields, shows the child views, refreshes the type buttons, turns on edit mode
 * and enables the corporate inputs.
 */
package app.listeners2

import android.content.DialogInterface
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class AddUpdatePatientEditListener(private val activity: AddUpdatePatientActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        AddUpdatePatientActivity.requestCode
        val source = activity.intent.extras?.getString("profileFlow")
        // The corporate-type note is hidden only when the activity was opened with the extra
        // profileFlow set to profileUpdate.
        if (source == "profileUpdate") {
            activity.addCorporateTypeNoteView?.let {
                CommonUtils.hide(it)
            }
        }
        activity.patientType = 2
        activity.isCorporate = true
        activity.childLayout?.let { CommonUtils.showView(it) }
        activity.childInfoText?.let { CommonUtils.showView(it) }
        activity.updateTypeButtons()
        activity.setEditMode(true)
        activity.corporateInputLayout?.isEnabled = true
        activity.cghsTextView?.isEnabled = true
        activity.corporateLabel?.isEnabled = true
        // The corporate container stays visible while pendingUploads holds any entry.
        if (activity.pendingUploads.isEmpty()) {
            activity.corporateContainer?.let {
                CommonUtils.hide(it)
            }
        }
    }

}
