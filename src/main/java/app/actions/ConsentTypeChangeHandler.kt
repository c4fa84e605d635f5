/*
 * Switches the family screen between selection modes 1 to 4. It first wipes the adapter's
 * selection and redraws, then shows, hides and retitles views for the new mode. A mode outside 1
 * to 4 only resets the selection and disables the select-mode button.
 */
package app.actions

import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.patientmerge.MyFamilyActivity

class ConsentTypeChangeHandler(private val activity: MyFamilyActivity) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        activity.familyViewModel.adapter.apply {
            selectionMode = mode
            selectedPosition = RecyclerView.NO_POSITION
            selectedPatients.clear()
            // Redraws every row so none keeps the previous mode's highlight.
            notifyDataSetChanged()
        }

        activity.viewBinding.selectModeButton.isEnabled = mode == 1

        when (mode) {
            1 -> {
                // Loads members only while still on the first page, whereas mode 3 loads on every
                // call.
                if (activity.familyViewModel.pageNumber == 1)
                    MyFamilyActivity.loadMoreMembers(activity)

                activity.familyViewModel.toastMessage.setValue(activity.getString(R.string.my_family))
                CommonUtils.hide(activity.viewBinding.messageText)
                CommonUtils.hide(activity.viewBinding.reportMessage)
                CommonUtils.hide(activity.viewBinding.continueButton)

                // The menu item stays hidden while a refresh is running; a null menuItem is
                // skipped.
                activity.menuItem?.isVisible = !activity.familyViewModel.isRefreshing
            }

            2 -> {
                activity.familyViewModel.toastMessage.setValue(activity.getString(R.string.merge_patients))

                CommonUtils.showView(activity.viewBinding.messageText)
                CommonUtils.showView(activity.viewBinding.reportMessage)
                activity.menuItem?.isVisible = false
            }

            3 -> {
                MyFamilyActivity.loadMoreMembers(activity)
                activity.familyViewModel.toastMessage.setValue(activity.getString(R.string.merge_patients))
            }

            4 -> {
                activity.familyViewModel.toastMessage.setValue(activity.getString(R.string.merged_patients))
                activity.viewBinding.messageTextTwo.text = activity.getText(R.string.select_un_merge_patients_msg)
                // Mode 4 fetches linked patients instead of loading more members.
                activity.fetchLinkedPatient()
            }
        }
    }

}
