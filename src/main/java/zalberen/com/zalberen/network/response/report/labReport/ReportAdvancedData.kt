/*
 * Groups a panel's name with its parameter items and a mutable expanded flag.
 */
package zalberen.com.zalberen.network.response.report.labReport

import zalberen.com.zalberen.network.response.report.ParametersItem

data class ReportAdvancedData(
    val panelName:String? = "",
    val paramsList: List<ParametersItem>? = null,
    var isExpanded: Boolean = false
)
