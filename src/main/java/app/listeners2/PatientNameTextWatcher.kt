/*
 * Watches the patient name field. A lone dot or dash is cleared at once. Once the text has two or
 * more characters, the three gender icons are enabled or disabled together. Only afterTextChanged
 * does any work.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import app.helpers.CommonUtils
import app.helpers.PatientUtils2
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PatientNameTextWatcher(private val activity: AddUpdatePatientActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length == 1 && (s.toString() == "." || s.toString() == "-")) {
            activity.nameEditText?.text?.clear()
        }

        if ((s?.length ?: 0) > 1) {
            // Enabled when there is no patient yet, or when the gender check passes and the text
            // still equals the saved name. For example, with a saved patient named "Asha", typing
            // "Ashaa" disables all three icons.
            val enabled = (PatientUtils2.isPatientEmpty(activity.patientItem)) ||
                    (PatientUtils2.isGenderBelowThreshold(
                        activity.cityConfigs, activity.patientItem
                    ) && s.toString() == activity.patientItem?.name)
            CommonUtils.setEnabledAlpha(activity.maleImageView, enabled)
            CommonUtils.setEnabledAlpha(activity.femaleImageView, enabled)
            CommonUtils.setEnabledAlpha(activity.netrualImageView, enabled)
        }
    }
}
