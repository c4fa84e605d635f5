/*
 * Enables the add button only while both the consent checkbox and the toggled button are checked.
 * If the add button is null, the change is ignored.
 */
package app.listeners2

import android.widget.CompoundButton
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PatientCheckedChangeListener(private val activity: AddUpdatePatientActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val addButton = activity.addButton ?: return
        val consentCheck = activity.consentCheck
        addButton.isEnabled = (consentCheck != null && consentCheck.isChecked && isChecked)
    }
}
