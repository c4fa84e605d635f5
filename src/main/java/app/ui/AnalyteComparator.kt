package app.ui

import zalberen.com.zalberen.network.response.report.ParametersItem
import java.util.Comparator

/**
 * Orders parameter items by their analyte, by natural string order, nulls first.
 */
internal class AnalyteComparator<T> : Comparator<ParametersItem> {
    override fun compare(
        a: ParametersItem,
        b: ParametersItem,
    ) = compareValues(a.analyte, b.analyte)
}
