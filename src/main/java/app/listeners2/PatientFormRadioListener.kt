/*
 * Updates the patient form when the chosen relation radio changes, then schedules a delayed
 * update. Any choice but the dependent profile clears the age and hides the sections. A checkedId
 * of -1, meaning nothing is checked, sets cghsAllowed false and hides the photo button. Choosing
 * the other radio shows the age label and back card and hides the phone field.
 */
package app.listeners2

import android.widget.RadioGroup
import app.helpers.setVisibleIf
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PatientFormRadioListener(
    private val activity: AddUpdatePatientActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
    ) {

        if (checkedId != activity.dependentProfileRadio?.id) {
            activity.ageInput?.text?.clear()
            activity.setSectionsVisible(false)
        }

        activity.cghsAllowed = checkedId != -1

        activity.ageLabel?.setVisibleIf(
            checkedId == activity.otherRadio?.id
        )

        activity.backCard?.setVisibleIf(
            checkedId == activity.otherRadio?.id
        )

        activity.addPhotoButton?.setVisibleIf(
            checkedId != -1
        )

        activity.phoneLayout?.setVisibleIf(
            checkedId == activity.dependentProfileRadio?.id
        )

        AddUpdatePatientActivity.startDelayedUpdate(activity)
    }
}
