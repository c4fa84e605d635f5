/*
 * Builds one table row for a single trends item and adds it to the trends table on the main
 * thread. The row holds the date, the result, the range and the units. If the result and at least
 * one range bound are numeric, the result column is marked through the view model's out-of-range
 * check.
 */
package app.booktest

import android.view.LayoutInflater
import android.widget.TextView
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.TrendsItem

class ReportTableLoader(
    private val fragment: ReportTrendsFragment,
    private val item: TrendsItem
) {
    suspend fun load(){
        withContext(Dispatchers.Main) {
            // Inflated without a parent, so the row's layout params are set only when it is added
            // to tableContainer.
            val tablerow = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.report_table_row, null)

            val col1 = tablerow.findViewById<TextView>(R.id.tvColumn1)
            val col2 = tablerow.findViewById<TextView>(R.id.tvColumn2)
            val col3 = tablerow.findViewById<TextView>(R.id.tvColumn3)
            val col4 = tablerow.findViewById<TextView>(R.id.tvColumn4)

            item.result?.let { result ->
                if (CommonUtils.isNumeric(result)) {
                    val lowRange = item.lowRange
                    val highRange = item.highRange

                    // At least one bound must be numeric. A null or non-numeric bound reaches
                    // isOutOfRange as null through toFloatOrNull. For example, result "12.5" with
                    // bounds "4" and "10" calls isOutOfRange(12.5, 4.0, 10.0).
                    if (lowRange != null && CommonUtils.isNumeric(lowRange) || highRange != null && CommonUtils.isNumeric(highRange)) {
                        // The selected state is what marks the result as out of range; it is left
                        // unset when there is not enough numeric data.
                        col2.isSelected = fragment.reportsViewModel.isOutOfRange(
                            result.toFloat(), lowRange?.toFloatOrNull(),
                            highRange?.toFloatOrNull()
                            )
                    }
                }
            }

            // Rewrites a yyyy-MM-dd report date in dd-MM-yyyy order; a missing date is passed as
            // an empty string.
            col1.text = DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd",
                "dd-MM-yyyy",
                item.reportDate ?: "",
                false
            )

            col3.text =
                fragment.reportsViewModel.formatRange(item.lowRange, item.highRange)
            col4.text = item.units ?: "-"
            // Missing or empty results, and missing units on the line above, are shown as "-".
            col2.text = if (!item.result.isNullOrEmpty()) item.result else "-"

            withContext(Dispatchers.Main) {
                fragment.binding!!.tableTrendsView.tableContainer.addView(tablerow)
            }
        }
    }
}
