/*
 * Copies isPhoneNumberSame onto the member's consent patient, then passes that patient, or null,
 * to onPatientSelected. The position argument is ignored.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.ProfileActivity

class FamilyMemberSelectAction(val activity: ProfileActivity) : (FamilyMember?, Int) -> Unit {

    override fun invoke(member: FamilyMember?, p2: Int) {
        member?.consentPatientId?.isSamePhoneNumber = member.isPhoneNumberSame
        activity.onPatientSelected(member?.consentPatientId ?: null)
    }
}
