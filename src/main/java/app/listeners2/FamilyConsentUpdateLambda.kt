/*
 * Sends a new consent status for a family member and observes the result on the activity. The
 * request runs inside a LiveData builder on the IO dispatcher, and the activity observer handles
 * what it emits.
 */
package app.listeners2

import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.familyconsent.UpdateFamilyRelationAttributes
import zalberen.com.zalberen.network.request.familyconsent.UpdateFamilyRelationRequest
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity
import app.viewmodel.UpdateFamilyRelationAction

internal class FamilyConsentUpdateLambda(
    private val member: FamilyMember?,
    private val activity: FamilyMembersConsentActivity
) : (String) -> Unit {

    override fun invoke(newStatus: String) {
        // A null member, consent patient or id skips the request entirely.
        val patientId = member?.consentPatientId?.id
        if (patientId != null) {
            // fails early if the view model is not set up yet
            activity.patientViewModel
            val body = UpdateFamilyRelationRequest(
                UpdateFamilyRelationAttributes(newStatus)
            )
            val live =
                liveData(Dispatchers.IO) {
                    // The action built from the id, the body and code 5006 is called, and the
                    // function it returns runs with this builder scope.
                    UpdateFamilyRelationAction(patientId, body, 5006)().invoke(this)
                }
            live.observe(
                activity,
                ActivityObserver(activity)
            )
        } else {
            val defaultValue = FamilyMembersConsentActivity.DEFAULT_VALUE
        }
    }
}
