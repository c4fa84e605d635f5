/*
 * Sorts ParametersItem values ascending by analyte, exactly as AnalyteComparator does; the casts
 * make other element types throw.
 */
package app.booktest

import zalberen.com.zalberen.network.response.report.ParametersItem

class AnalyteOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val parametersItem = o1 as ParametersItem
        return compareValues(
            parametersItem.analyte,
            (o2 as ParametersItem).analyte
        )
    }
}
