/*
 * Handles one click by actionId across five target types. It resets the add/update patient form,
 * adds a family member, moves a compare-test adapter to position 1, sends childOrder to a booking
 * confirmation, or closes a tests-not-available dialog and reports the choice.
 */
package app.listeners2

import android.view.View
import app.helpers.CommonUtils
import app.ui.CompareTestAdapter
import app.ui.FamilyMemberAdapter2
import app.ui.fragments.BookingConfirmedFragment
import app.ui.fragments.TestsNotAvailableFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class ClickHandler3(
    private val target: Any,
    private val actionId: Int
) :View.OnClickListener{
    override fun onClick(v: View?){    when(actionId) {
        0 -> {
            // Returns the form to patient type 0. It hides the child views, leaves edit mode and
            // empties the belongs-to and corporate email fields. It also puts a new corporate
            // handler in place of the old one and re-enables the photo button with the verify
            // label.
            val activity = target as AddUpdatePatientActivity
            activity.childLayout?.let { CommonUtils.hide(it) }
            activity.childInfoText?.let { CommonUtils.hide(it) }
            activity.setEditMode(false)
            activity.patientType = 0
            activity.belongsToView?.text?.clear()
            activity.corporateEmailEditText?.text?.clear()
            activity.mCorporateHandler = activity.CorporateHandler()
            activity.addPhotoButton?.isEnabled = true
            activity.addPhotoButton?.text = activity.getString(R.string.verify_label)

        }

        1->run{
            val adapter = target as FamilyMemberAdapter2
            adapter.onAddMember()
        }

        2->run{
            val adapter=target as CompareTestAdapter<*>
            adapter.onPositionChanged(1)
        }

        3->run{
            val fragment=target as BookingConfirmedFragment
            fragment.messageHandler("childOrder")
        }

        else->run{
            // Any id above 3 lands here, so only ids 0 to 3 reach the other targets.
            val fragment=target as TestsNotAvailableFragment

            fragment.dismiss()
            // The choice follows the first button's label: if it reads book_lab_visit the result
            // is createLabOrder, otherwise cancel. binding is read with !!, so it must still be
            // set when this runs.
            fragment.onSelected(
                if(fragment.binding!!.buttonOne.text==fragment.getString(R.string.book_lab_visit)) "createLabOrder" else "cancel")
        }
    }
    }

}
