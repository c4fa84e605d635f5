/*
 * Forwards each ParametersItem it receives to the onItemSelected callback of the given
 * PanelViewHolder.
 */
package app.ui

import zalberen.com.zalberen.network.response.report.ParametersItem

class ParameterItemLambda(val holder: ReportAdvancedAdapter.PanelViewHolder) : (ParametersItem) -> Unit {

    override fun invoke(it: ParametersItem) {
        holder.onItemSelected.invoke(it)
    }
}
