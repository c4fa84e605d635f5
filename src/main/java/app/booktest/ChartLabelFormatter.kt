package app.booktest

import kotlin.math.abs

class ChartLabelFormatter(
    private val chartFragment: ReportTrendsFragment
) : c7.d_2() {

    override fun a(value: Float): String {
        return if (chartFragment.dates.isNotEmpty()) {
            // For example, value -3.7 with 2 dates gives 3 % 2, so it reads dates[1].
            chartFragment.dates[abs(value.toInt()) % chartFragment.dates.size]
        } else {
            value.toString()
        }
    }
}
