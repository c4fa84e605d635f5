package app.booktest

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportAdvancedDataHandler(
    private val chartFragment: ReportTrendsFragment
) : (ReportAdvancedData) -> Unit{
    override fun invoke(data: ReportAdvancedData) {
        with(chartFragment){
            CommonUtils.hide(binding!!.cvDropDown)
            binding!!.subtitleText.text = data.panelName
            val parameters = data.paramsList?.size ?: 0
            binding!!.titleText.text = CommonUtils.padWithZero(parameters)

            binding!!.lineIcon.rotation = 0f

            viewModel.selectedParameter = data.paramsList?.get(0)
            // Only the previous advancedData is appended to advancedDataList; advancedData is not
            // reassigned here.
            val oldAdvancedData =viewModel.advancedData
            oldAdvancedData?.let {
                viewModel.advancedDataList?.add(it)
            }
            // Runs after selectedParameter and the list are updated.
            updatePanels()
        }
    }
}
