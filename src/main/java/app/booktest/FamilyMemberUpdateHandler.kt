/*
 * Writes a (dob, gender, email) triple into the view model's current member, marks it selected and
 * redraws the whole list.
 */
package app.booktest

import zalberen.com.zalberen.ui.fragments.LplSelectFamilyProfileFragment

class FamilyMemberUpdateHandler(private val fragment: LplSelectFamilyProfileFragment) :
    (Triple<String, String, String>) -> Unit {
    override fun invoke(values: Triple<String, String, String>) {
        val (dob, gender, email) = values
        // A null member takes no values, but the adapter is still refreshed below.
        fragment.viewModel.member?.apply {
            this.dob = dob
            this.emailId = email
            this.gender = gender
            isSelected = true
        }
        fragment.adapter.notifyDataSetChanged()
    }
}
