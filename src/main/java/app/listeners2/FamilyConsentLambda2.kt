/*
 * Handles button presses from the family consent list by numeric button id. Each branch either
 * shows a dialog for the given member or starts a patient view model request. Each request's
 * LiveData is observed with the activity as owner, and a ViewModelObserverForwarder passes the
 * results on. Ids not listed here, such as 1004, do nothing.
 */
package app.listeners2

import app.ui.fragments.DeleteFamilyMemberFragment
import app.ui.fragments.EditFamilyMemberFragment
import zalberen.com.zalberen.network.request.familyconsent.ConsentActionAttributes
import zalberen.com.zalberen.network.request.familyconsent.ConsentActionRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequest
import zalberen.com.zalberen.network.request.otp.send.OtpRequestAttributes
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

class FamilyConsentLambda2(private val activity: FamilyMembersConsentActivity) :
    (FamilyMember?, Int) -> Unit {
    override fun invoke(member: FamilyMember?, buttonId: Int) {
        when (buttonId) {
            // Deleting needs a member, so a null member leaves the dialog unshown.
            1000 -> if (member != null) {
                // The activity's single infoDialog is reused, so its member and confirm listener
                // are overwritten on each press before it is shown.
                val fragment = activity.infoDialog
                activity.infoDialog.familyMember = member
                fragment.onConfirmListener = FamilyConsentLambda(member, activity)
                fragment.show(activity.supportFragmentManager, DeleteFamilyMemberFragment::class.java.simpleName)
            }

            // Editing builds a new fragment each time and, unlike deletion, also accepts a null
            // member.
            1001 -> EditFamilyMemberFragment().also {
                it.member = member
                it.onRelationSelected = FamilyConsentUpdateLambda(member, activity)
            }.show(activity.supportFragmentManager, FamilyMembersConsentActivity::class.java.name)

            1002 -> {
                // Without a consent patient id, the branch returns before any request is made.
                val id = member?.consentPatientId?.id ?: return
                activity.patientViewModel.fetchPatientFamilyAppointmentAndReport(id)
                    .observe(activity, ViewModelObserverForwarder(activity))
            }
            1003 -> {
                // The values are stored on the view model and then read back, so the OTP request
                // carries whatever the view model holds.
                activity.patientViewModel.email = member?.consentPatientId?.phoneNumber
                activity.patientViewModel.phone = member?.consentPatientId?.phoneCode
                activity.patientViewModel.name = member?.consentPatientId?.id
                val mobile = activity.patientViewModel.phone
                val email = activity.patientViewModel.email
                val name = activity.patientViewModel.name
                activity.patientViewModel.sendOtp(
                    OtpRequest(
                        OtpRequestAttributes(
                            "consent",
                            email,
                            name,
                            mobile
                        )
                    ), 7000
                ).observe(activity, ViewModelObserverForwarder(activity))

            }

            1005 -> {
                val request = ConsentActionRequest(
                    ConsentActionAttributes("approved")
                )
                // The approval request is built first but is only sent when an id exists.
                val id = member?.consentPatientId?.id ?: return
                activity.patientViewModel.consentAction(id, request, 7003)
                    .observe(activity, ViewModelObserverForwarder(activity))
            }
        }
    }
}
