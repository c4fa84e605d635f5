/*
 * Fills the trends table row of a ReportTrendsFragment from one TrendsItem, on the main dispatcher
 * so that views are written on the UI thread. It first marks the result as selected when it falls
 * outside the range. Then it writes the formatted date, the range text, the units and the result,
 * using "--" for null or empty text.
 */
package app.booktest

import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.network.response.report.TrendsItem

private suspend fun updateTrends(path:TrendsItem, trendsFragment: ReportTrendsFragment)
{
    withContext(Dispatchers.Main)
    {
        // The check runs only when the result is numeric and at least one bound is numeric. A
        // non-numeric bound reaches isOutOfRange as null through toFloatOrNull.
        if (path.result != null && CommonUtils.isNumeric(path.result)) {

            if ((path.lowRange != null && CommonUtils.isNumeric(
                    path.lowRange
                )) || path.highRange != null && CommonUtils.isNumeric(
                    path.highRange
                )
            ) {
                trendsFragment.binding!!.tableView.tvOvValue.apply {
                    isSelected = trendsFragment.reportsViewModel.isOutOfRange(
                        path.result.toFloat(),
                        path.lowRange?.toFloatOrNull(),
                        path.highRange?.toFloatOrNull()
                    )
                }

            }
        }

        // For date and time adjustment
        val convertedDate = DateTimeUtils.convertDateFormat(
            "yyyy-MM-dd",
            "dd MMM yyyy",
            path.reportDate ?: "",
            false
        )
        // The date is first turned from yyyy-MM-dd into dd MMM yyyy, and then the day is given its
        // ordinal form.
        trendsFragment.binding!!.tableView.tvDateValue.text =
            DateTimeUtils.formatWithOrdinalDay("dd MMM yyyy", convertedDate, false)

        trendsFragment.binding!!.tableView.tvBriValue.text =
            trendsFragment.reportsViewModel.formatRange(path.lowRange, path.highRange)
        trendsFragment.binding!!.tableView.tvUnitsValue.text =
            path.units?.ifEmpty { "--" } ?: "--"



        trendsFragment.binding!!.tableView.tvOvValue.text =
            path.result?.ifEmpty { "--" } ?: "--"


    }
}
