/*
 * Callback for a corporate verification result. It stores the flag and the validation data on the
 * handler, and only when verified it locks the photo button and the age and corporate email
 * fields.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.corporate.validation.ValidationData

class VerificationLambda(
        private val corporateHandler: AddUpdatePatientActivity.CorporateHandler,
        private val validationData: ValidationData,
        private val activity: AddUpdatePatientActivity,
) : (Boolean) -> Unit {

    override operator fun invoke(verified: Boolean) {
        corporateHandler.isCorporate = verified
        corporateHandler.validationData = validationData
        // The invoice account comes from the handler's message, which CorporateSelectLambda sets
        // to the chosen account.
        corporateHandler.validationData.setInVoiceAccount(corporateHandler.message)
        // An unverified result leaves every view as it was.
        if (verified) {
            activity.apply {
                addPhotoButton?.isEnabled = false
                addPhotoButton?.text = getString(R.string.verified)
                ageInputLayout?.isFocusableInTouchMode = false
                corporateEmailEditText?.isFocusableInTouchMode = false
                corporateEmailEditText?.clearFocus()
            }
        }
    }
}
