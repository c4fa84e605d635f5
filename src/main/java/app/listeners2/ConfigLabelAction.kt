/*
 * Writes the chosen config entity's label into the age input, and hides the extra sections only
 * when the label is "self", compared ignoring case.
 */
package app.listeners2

import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class ConfigLabelAction(private val activity: AddUpdatePatientActivity) : (ConfigEntity) -> Unit {
    override fun invoke(entity: ConfigEntity) {
        activity.ageInput?.setText(entity.configLabel)
        activity.setSectionsVisible(!entity.configLabel.equals("self", true))
    }
}
