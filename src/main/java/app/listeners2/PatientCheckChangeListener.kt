/*
 * Enables the add button only while both this checkbox and the declaration checkbox are checked; a
 * missing declaration checkbox keeps it disabled.
 */
package app.listeners2

import android.widget.CompoundButton
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PatientCheckChangeListener(private val activity: AddUpdatePatientActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        activity.addButton?.apply {
            isEnabled = activity.declarationCheck?.isChecked == true && checked
        }
    }
}
