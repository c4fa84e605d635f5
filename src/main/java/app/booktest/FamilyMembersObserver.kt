/*
 * Receives the family member list, hands it to the sheet's adapter, sets the progress bar from the
 * adapter's list and stores a copy in the home view model; a null list changes nothing.
 */
package app.booktest

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class FamilyMembersObserver( private val fragment: SelectFamilyMembersSheet) : (List<PatientItem>?) -> Unit
{
    override fun invoke(members: List<PatientItem>?) {
        members.toString()
        members?.let { list ->
            with(fragment) {
                selectFamilyMembersAdapter.apply {
                    patients = list
                    notifyDataSetChanged()
                }
                CommonUtils.setVisibleIf(binding!!.progressBar, selectFamilyMembersAdapter.patients?.isEmpty())
                // ArrayList(list) gives the view model its own list, separate from the one the
                // adapter holds.
                homeViewModel.patients = ArrayList(list)
            }
        }
    }
}
