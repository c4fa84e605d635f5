/*
 * Dispatches a click by kind. Kind 0 closes the ASCVD dialog and reports false. Kind 1 opens the
 * package comparison with the selected tests. Kind 2 opens a year picker on the trends fragment,
 * bounded by its start year. Any other kind dismisses the clearable edit fragment.
 */
package app.questions

import android.view.View
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.network.response.tests.TestItem

class BookTestClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as AscvdDialogFragment).apply { dismiss(); onResult(false) }
            1 -> (target as zalberen.com.zalberen.ui.activities.BookATestActivity).apply {
                // Copies the compare adapter's selected items into a new ArrayList, which is what
                // openPackagesCompare takes.
                val selectedTests: ArrayList<TestItem?> = ArrayList(viewModel.compareAdapter.selectedItems)
                openPackagesCompare(selectedTests, true)
            }
            2 -> (target as app.booktest.ReportTrendsFragment).apply fragment@{
                DatePickerDialog2().apply {
                    // With startYear 2018, the picker spans 2018 to 2020. With no startYear, both
                    // bounds fall back to 2013.
                    minYear = this@fragment.startYear ?: 2013
                    maxYear = this@fragment.startYear?.plus(2) ?: 2013
                    onDateSetListener = app.listeners2.DateSetListener2(this@fragment, this, 1)
                }.show(requireActivity().supportFragmentManager, "")
            }
            else -> (target as app.ui.fragments.ClearableEditFragment).apply { dismiss() }
        }
    }
}
