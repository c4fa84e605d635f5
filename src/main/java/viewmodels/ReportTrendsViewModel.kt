package viewmodels

import androidx.lifecycle.ViewModel
import widgets.TrendParametersAdapter

/**
 * Scoped to the activity, so the parameter chips and their selection outlive the trends
 * fragment's view.
 */
class ReportTrendsViewModel : ViewModel() {
    val parametersAdapter = TrendParametersAdapter()
}
