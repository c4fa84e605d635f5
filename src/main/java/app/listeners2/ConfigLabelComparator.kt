/*
 * Orders ConfigEntity items by configLabel, descending because o2 is compared against o1; any
 * other item fails the cast.
 */
package app.listeners2

import zalberen.com.zalberen.database.ConfigEntity

class ConfigLabelComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o2 as ConfigEntity).configLabel,
            (o1 as ConfigEntity).configLabel
        )
    }
}
