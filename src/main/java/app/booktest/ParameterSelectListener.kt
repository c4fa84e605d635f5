package app.booktest

import zalberen.com.zalberen.network.response.report.ParametersItem

class ParameterSelectListener(private val owner: ReportSummaryFragment) : (ParametersItem) -> Unit {
    override fun invoke(item: ParametersItem) {
        owner.viewModel.run {
            // The parameter is set before tabState is set to 1, so anything reacting to it already sees
            // the item.
            selectedParameter = item
            tabState.value = 1
        }
    }
}
