package app.ui

import app.helpers.AnalyteUtils
import zalberen.com.zalberen.network.response.report.ParametersItem
import java.util.Comparator

/**
 * Orders parameter items by their analyte, as AnalyteUtils.compareAnalytes decides.
 */
internal class AnalyteComparator<T> : Comparator<ParametersItem> {
    override fun compare(
        a: ParametersItem,
        b: ParametersItem,
    ) = AnalyteUtils.compareAnalytes(a.analyte, b.analyte)
}
