/*
 * Sends an OTP for a family member's consent patient id, running the request on the IO dispatcher
 * and delivering its result to an observer tied to the activity's lifecycle. A member without a
 * consent patient id is skipped silently.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.viewmodel.SendOtp
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

class ConsentMemberAction(
    val member: FamilyMember,
    val activity: FamilyMembersConsentActivity
) : () -> Unit {
    override fun invoke() {
        val id = member.consentPatientId?.id
        if (id != null) {
            // Throws while the view model is not initialised yet
            activity.patientViewModel
            liveData(Dispatchers.IO) { SendOtp(id)(this) }
                .observe(activity, ConsentUpdatedObserver(activity))
        }
    }
}
