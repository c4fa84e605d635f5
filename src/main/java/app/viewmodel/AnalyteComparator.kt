/*
 * Sorts report parameter entries by their analyte using compareValues, where a null analyte sorts
 * first; any argument that is not a ParametersItem throws ClassCastException.
 */
package app.viewmodel

import zalberen.com.zalberen.network.response.report.ParametersItem

/**
 * Orders report parameters by their analyte.
 */
internal class AnalyteComparator : Comparator<Any?> {
    override fun compare(analyte1: Any?, analyte2: Any?): Int {
        return compareValues(
            (analyte1 as ParametersItem).analyte,
            (analyte2 as ParametersItem).analyte
        )
    }
}
