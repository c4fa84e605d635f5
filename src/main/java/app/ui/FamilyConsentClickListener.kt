/*
 * Shows the CGHS verification popup only when the consent patient is a CGHS customer whose patient
 * type is not yet validated; other clicks do nothing.
 */
package app.ui

import android.view.View
import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyConsentClickListener(private val familyMember : FamilyMember,
                                 private val holder: FamilyMemberAdapter2.ConsentViewHolder,
                                 private val adapter: FamilyMemberAdapter2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (familyMember.consentPatientId?.isPatientTypeValidated != true
            && familyMember.consentPatientId?.patientTypeInfo?.isCghsCustomer == true) {

            // A null consentPatientId fails the customer check; the popup is anchored only for the
            // last row (position equals itemCount - 1).
            CommonUtils.showCghsVerificationPopup(
                view = v,
                item = familyMember.consentPatientId,
                shouldShowAsAnchor = holder.bindingAdapterPosition == (adapter.itemCount - 1)
            )
        }
    }

}
