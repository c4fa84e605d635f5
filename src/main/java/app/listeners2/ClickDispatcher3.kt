/*
 * One click listener serves several screens, and the id fixed at construction picks both the
 * action and the cast of targetScreen. Id 0 shows patient-type warnings, 1 clears the places
 * search text, 2 re-applies the compare adapter's current option, 3 returns to the home screen,
 * and any other id closes the booking details fragment. The target must have the type its id
 * expects, or the cast throws.
 */
package app.listeners2

import base.BaseActivity
import android.view.View
import app.ui.CompareTestAdapter
import app.ui.fragments.BookingConfirmedFragment
import app.ui.fragments.BookingDetailsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class ClickDispatcher3(
    private val targetScreen: Any,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity = targetScreen as AddUpdatePatientActivity
                // Patient types 2 and 3 get the corporate and LPL warnings
                if (activity.patientType == 2) {
                    activity.showWarning(activity.getString(R.string.corporate_warning))
                }
                // These are separate ifs rather than else-if, but a single patientType value can
                // match only one of them.
                if (activity.patientType == 3) {
                    activity.showWarning(activity.getString(R.string.lpl_warning))
                }
            }

            1 -> {
                (targetScreen as PlacesSearchActivity).viewBinding.edtSearch.getText()?.clear()
            }

            2 -> {
                val adapter = targetScreen as CompareTestAdapter<*>
                adapter.onOptionSelected(adapter.selectedOption)

            }

            3 -> {
                val fragment = targetScreen as BookingConfirmedFragment
                // The fragment's activity is cast to BaseActivity, so the fragment must be
                // attached when clicked.
                BaseActivity.openHomeScreen(fragment.activity as BaseActivity)
            }

            else -> {
                val fragment = targetScreen as BookingDetailsFragment
                // The fragment is dismissed first, and only then is its dismiss callback run.
                fragment.dismiss()
                fragment.onDismissCallback.invoke()
            }
        }
    }
}
