package app.listeners2

import android.widget.CompoundButton
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Button is enabled only when both this box and the consent box are checked.
 */
class PatientCheckedChangeListener(private val activity: AddUpdatePatientActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val e = activity.addButton ?: return
        val f = activity.consentCheck
        e.isEnabled = (f != null && f.isChecked && isChecked)
    }
}
