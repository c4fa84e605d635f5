package app.listeners2

import androidx.lifecycle.liveData
import bi.t0_2
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity
import viewmodels.ConsentPatientBlock

class ConsentMemberAction(
    val member: FamilyMember,
    val activity: FamilyMembersConsentActivity
) : () -> Unit {
    override fun invoke() {
        val id = member.consentPatientId?.id
        // A member without a consent patient id is ignored.
        if (id != null) {
            // Throws while the view model is not initialised yet
            activity.patientViewModel
            // Observation is tied to the activity's lifecycle and stops when it is destroyed.
            liveData(t0_2.b, block = ConsentPatientBlock(id, null))
                .observe(activity, ConsentUpdatedObserver(activity))
        }
    }
}
