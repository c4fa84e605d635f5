/*
 * Builds one report table row for a parameter item and appends it to the report table. load
 * inflates the row and skips all work if its scope is already cancelled. It then fills the row on
 * the IO dispatcher and attaches it on Main, and that order keeps an unfilled row out of the
 * table.
 */
package app.listeners2

import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.ParametersItem
import zalberen.com.zalberen.ui.activities.ReportActivity

class ReportRowLoader(private val activity: ReportActivity, private val item: ParametersItem) {
    suspend fun CoroutineScope.load() {
        // Bail out early if the coroutine has been cancelled
        if (!isActive) return
        val inflater = LayoutInflater.from(activity)
        // The row is inflated with no parent, so it stays detached until ReportRowAttacher adds
        // it.
        val rowView = inflater.inflate(R.layout.report_table_row, null)
        withContext(Dispatchers.IO){
            RowBinder(rowView,item,activity).bind()
        }
        // Switch back to Main thread to add to UI
        withContext(Dispatchers.Main) {
            ReportRowAttacher(activity,rowView).attach()
        }
    }
    class RowBinder(private val rowView: View, private val item: ParametersItem, private val activity: ReportActivity){
        fun bind(){
            // The weights set below give the four columns the row's spare width in the ratio 1.5 :
            // 0.8 : 1.0 : 0.7, so of the total 4.0 the analyte column takes 1.5/4.
            val column1 = rowView.findViewById<TextView>(R.id.tvColumn1)
            val column2 = rowView.findViewById<TextView>(R.id.tvColumn2)
            val column3 = rowView.findViewById<TextView>(R.id.tvColumn3)
            val column4 = rowView.findViewById<TextView>(R.id.tvColumn4)
            (column1?.layoutParams as TableRow.LayoutParams).weight = 1.5f
            (column2?.layoutParams as TableRow.LayoutParams).weight = 0.8f
            (column3?.layoutParams as TableRow.LayoutParams).weight = 1.0f
            (column4?.layoutParams as TableRow.LayoutParams).weight = 0.7f
            // A missing analyte, result or unit shows "-", and the range text comes from
            // formatRange.
            column1.text = item.analyte ?: "-"
            column2.text = item.result ?: "-"
            column3.text = activity.patientReportsViewModel.formatRange(item.lowRange, item.highRange)
            column4.text = item.units ?: "-"
            // A critical item marks the result column as selected and colours the analyte cherry
            // red, and any other item uses salem.
            column2.isSelected = item.isCritical
            if (item.isCritical) {
                column1.setTextColor(ContextCompat.getColor(activity, R.color.colorCherryRed))
            } else {
                column1.setTextColor(ContextCompat.getColor(activity, R.color.salem))
            }

        }
    }
    class ReportRowAttacher(private val activity: ReportActivity, private val rowView: View){
        fun attach(){
            // Each call appends one row at the end of the table.
            val subtitleViewBinding = activity.binding.subtitleView
            subtitleViewBinding.reportTable.addView(rowView)
        }
    }
}
