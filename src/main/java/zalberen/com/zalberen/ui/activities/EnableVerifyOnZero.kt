/*
 * Button-index callback where index 0 re-enables touch focus on the age and corporate email
 * inputs, clears the corporate flag, and turns the photo button into an enabled verify button.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.R

class EnableVerifyOnZero (
        private val activity: AddUpdatePatientActivity
) : (Int) -> Unit {
        override fun invoke(buttonIndex: Int) {
            // Any other index leaves the form unchanged.
            if (buttonIndex == 0) {
                activity.ageInputLayout?.setFocusableInTouchMode(true)
                activity.corporateEmailEditText?.setFocusableInTouchMode(true)
                activity.mCorporateHandler.isCorporate = false
                activity.addPhotoButton?.setEnabled(true)
                activity.addPhotoButton?.setText(activity.getString(R.string.label_verify))
            }
        }
    }
