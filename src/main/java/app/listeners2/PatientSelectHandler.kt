/*
 * Passes a patient picked from the search results to the screen, which binds it as the chosen
 * family member.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity

class PatientSelectHandler(private val activity: NotSureForTestActivity) : (PatientItem) -> Unit {
    override fun invoke(item: PatientItem) {
        activity.bindFamilyMember(item)
    }
}
