/*
 * Forwards each fragment it receives to the trends activity, which adds it to the container with
 * id fragmentContainer.
 */
package app.listeners2

import androidx.fragment.app.Fragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

class FragmentAddCallback(private val activity: LabReportTrendsActivity) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        activity.addFragmentWithId(fragment, R.id.fragmentContainer)
    }
}
