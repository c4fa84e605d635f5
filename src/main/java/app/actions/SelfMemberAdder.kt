/*
 * Finds the first patient whose id equals the stored patientId and appends it as a "self"
 * FamilyMember to the members list given at construction.
 */
package app.actions

import app.helpers.SecurePreferences
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class SelfMemberAdder(private val members: ArrayList<FamilyMember>) :
    (List<PatientItem>?) -> Unit {
    override fun invoke(list: List<PatientItem>?) {
        // A null list or no match adds nothing; each call with a match appends again.
        list?.find { item -> item.id == SecurePreferences.getLogin().getString("patientId") }
            ?.let { selfPatient ->
                members.add(
                    FamilyMember(
                        null,
                        selfPatient,
                        "self"
                    )
                )
            }
    }
}
