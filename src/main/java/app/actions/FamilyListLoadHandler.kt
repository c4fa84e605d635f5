/*
 * Applies a loaded page of family members to the shared adapter. A null list clears the adapter
 * and reattaches it to the list view, a refresh adds only members that pass a filter, and any
 * other load appends the whole page.
 */
package app.actions

import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.patientmerge.MyFamilyActivity

class FamilyListLoadHandler(private val activity: MyFamilyActivity) :
    (List<FamilyMember>?) -> Unit {
    override fun invoke(list: List<FamilyMember>?) {
        if (list != null) {
            if (activity.isRefreshing) {
                for (item in list) {
                    // A member is kept only if it has an id, differs from the selected member, is
                    // not linked and has neither an ABHA number nor an ABHA address.
                    val check =
                        item?.consentPatientId?.id != null && item?.consentPatientId?.id != activity.familyViewModel.selectedMember?.consentPatientId?.id && item?.consentPatientId?.isLinked != true && (item.consentPatientId?.abhaData?.abhaNumber == null && item.consentPatientId?.abhaData?.abhaAddress == null)
                    if (check) {
                        activity.familyViewModel.adapter.items.add(item)
                        // Notifies the last index after each add; with 5 items after the add it
                        // reports position 4.
                        activity.familyViewModel.adapter
                            .notifyItemInserted(activity.familyViewModel.adapter.itemCount - 1)
                    }
                }
            } else {
                activity.familyViewModel.adapter.addAll(list)
            }
        } else {
            activity.familyViewModel.adapter.clear()
            activity.viewBinding.patientList.adapter = (activity.familyViewModel.adapter)
        }

    }
}
