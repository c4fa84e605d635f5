/*
 * Applies a corporate picked in the search fragment to the patient form. It records the choice on
 * the activity's corporate handler and switches the form between CGHS and corporate modes. It then
 * unlocks fields that an earlier verification locked, schedules a delayed update and closes the
 * fragment.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.fragments.CorporateSearchFragment
import app.helpers.hide
import app.helpers.setVisibleIf
import zalberen.com.zalberen.network.response.corporate.CorporateItem

class CorporateSelectLambda(
        private val activity: AddUpdatePatientActivity,
        private val onDone: CorporateSearchFragment,
) : (CorporateItem) -> Unit {
    override operator fun invoke(item: CorporateItem) {
        val handler = activity.mCorporateHandler
        // Picking the account already held just closes the search, so the stored item and any
        // verification stay as they are.
        if (handler.message == item.invoiceAccount) {
            onDone.dismiss()
            return
        }
        handler.corporateItem = item
        handler.message = item.invoiceAccount.orEmpty()
        // A newly picked account starts unverified, and VerificationLambda sets this flag once a
        // check finishes.
        handler.isCorporate = false
        activity.isCghs = item.isCghsCustomer ?: false
        // A null CGHS flag counts as corporate, so exactly one of isCghs and isCorporate ends up
        // true.
        activity.isCorporate = item.isCghsCustomer != true

        activity.apply {
            updateTypeButtons()

            companyEditText?.setText(item.name?.trim())
            corporateLayout?.setVisibleIf(activity.isCghs)
            progressFrame?.setVisibleIf(!activity.isCghs)
            corpDocsLayout?.hide()
            patientType = 2
            isNewPatient = false

            // These undo the locks VerificationLambda applies on a verified result, so the new
            // account's details can be edited.
            cityInput?.isEnabled = true
            lplRelationEditText?.isEnabled = true
            corporateEmailEditText?.isFocusableInTouchMode = true
            ageInputLayout?.isFocusableInTouchMode = true
            ageInput?.text?.clear()
        }
        AddUpdatePatientActivity.startDelayedUpdate(activity)
        onDone.dismiss()
    }
}
