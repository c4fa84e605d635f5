/*
 * Callback that stores the chosen parameter in the view model, then sets the tab state to 1.
 */
package app.booktest

import zalberen.com.zalberen.network.response.report.ParametersItem

class ReportParameterSelectHandler(private val fragment: AdvancedSummaryFragment) : Function1<ParametersItem, Unit> {
    override fun invoke(parametersItem: ParametersItem) {
        // The parameter is set first so that observers reacting to the tab change can read it.
        fragment.viewModel.selectedParameter = parametersItem
        fragment.viewModel.tabState.value = 1
    }
}
