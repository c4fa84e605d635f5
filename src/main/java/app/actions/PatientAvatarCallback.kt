/*
 * Runs when an avatar load finishes; if the load failed, it shows a drawable by gender: 0 gives
 * ic_woman, anything else ic_adult.
 */
package app.actions

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientAvatarCallback(private val fragment: SuccessDialogFragment, private val member: PatientItem) : (Boolean) -> Unit{
    override fun invoke(isLoaded: Boolean) {
        if(!isLoaded)
            fragment.binding!!.viewFamilyMember.civFamilyMember.setImageResource(if (member.gender == 0) R.drawable.ic_woman else R.drawable.ic_adult)
    }
}
