/*
 * One click listener shared by several screens: kind picks the branch, and target is cast to the
 * type that branch expects. A target of the wrong type for its kind throws a ClassCastException at
 * click time. Any kind above 3 or below 0 falls to the report date picker branch.
 */
package app.listeners2

import android.view.Gravity
import android.view.View
import app.base.BookATestDialog
import app.helpers.DateTimeUtils
import app.ui.fragments.StateSearchFragment
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew
import reports.ui.DatePickerListener

internal class ButtonClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 marks the patient as non-corporate with a changed type. Patient type 3
            // reopens category selection with the trimmed belongs-to text, or an empty string when
            // the view or its text is null. Any other type refreshes the type buttons and turns on
            // edit mode.
            0 -> { val activity = target as AddUpdatePatientActivity; activity.isCorporate = false; activity.isTypeChanged = true; if (activity.patientType == 3) activity.selectCategory(activity.belongsToView?.text?.toString()?.trim() ?: "") else { activity.updateTypeButtons(); activity.setEditMode(true) } }
            // Kind 1 opens the side drawer from the start edge only when it is not already open.
            1 -> { val activity = target as HomeScreenActivity; if (!activity.binding.sideDrawer.isDrawerOpen(Gravity.START)) activity.binding.sideDrawer.openDrawer(Gravity.START) }
            // Apply is disabled only when the list has no selection. A selection not yet applied
            // is dropped before dismissing.
            2 -> { val dialog = target as BookATestDialog; if (dialog.testViewModel.cartAdapter.selectedCategory == null) dialog.binding!!.btnApply.isEnabled = false; dialog.selectedItem = dialog.appliedItem; dialog.dismiss() }
            // Kind 3 only dismisses the fragment. The else branch sets the picker's years from
            // selectedReportIndex n to n + 2. When the index is null, both limits are the minimum
            // year. It then shows the picker with an empty tag.
            3 -> { val fragment = target as StateSearchFragment; fragment.dismiss() }
            else -> { val activity = target as ReportsActivityNew; val picker = DatePickerDialog2(); picker.minYear = activity.selectedReportIndex ?: DateTimeUtils.getMinimumYear(); picker.maxYear = (activity.selectedReportIndex?.plus(2) ?: DateTimeUtils.getMinimumYear()); picker.onDateSetListener = DatePickerListener(activity, picker); picker.show(activity.supportFragmentManager,"") }
        }
    }
}
