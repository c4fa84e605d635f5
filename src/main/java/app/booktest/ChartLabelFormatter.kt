/*
 * Turns chart axis values into text by reading the date list held by the trends fragment, so the
 * labels follow whatever that list holds when the chart draws.
 */
package app.booktest

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs

class ChartLabelFormatter(
    private val chartFragment: ReportTrendsFragment
) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return if (chartFragment.dateLabels.isNotEmpty()) {
            // For example, value -3.7 with 2 dates gives 3 % 2, so it reads dateLabels[1].
            chartFragment.dateLabels[abs(value.toInt()) % chartFragment.dateLabels.size]
        } else {
            // With no dates the raw number is shown, so 2f reads "2.0".
            value.toString()
        }
    }
}
