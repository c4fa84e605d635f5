/*
 * Shows a newly chosen panel in the trends fragment. It hides the dropdown, shows the panel name
 * and the zero-padded count of parameters, resets the expand arrow, picks the first parameter and
 * then calls updateParameters.
 */
package app.booktest

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportAdvancedDataHandler(
    private val chartFragment: ReportTrendsFragment
) : (ReportAdvancedData) -> Unit{
    override fun invoke(data: ReportAdvancedData) {
        with(chartFragment){
            CommonUtils.hide(binding!!.cvDropDown)
            binding!!.tvPanelName.text = data.panelName
            // A null paramsList counts as 0 parameters.
            val parameters = data.paramsList?.size ?: 0
            binding!!.tvPanelCount.text = CommonUtils.padWithZero(parameters)

            binding!!.ivExpand.rotation = 0f

            reportsViewModel.selectedParameter = data.paramsList?.get(0)
            // The current advancedData is pushed onto advancedDataList before updateParameters
            // runs; advancedData itself is not replaced here.
            val oldAdvancedData =reportsViewModel.advancedData
            oldAdvancedData?.let {
                reportsViewModel.advancedDataList?.add(it)
            }
            updateParameters()
        }
    }
}
