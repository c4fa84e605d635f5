/*
 * Orders elements, cast to ParametersItem, by analyte through compareValues; any other element
 * type throws ClassCastException.
 */
package app.booktest

import zalberen.com.zalberen.network.response.report.ParametersItem

class AnalyteComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val parametersItem = o1 as ParametersItem
        return compareValues(
            parametersItem.analyte,
            (o2 as ParametersItem).analyte
        )
    }
}
