/*
 * Sorts ReviewOrderItem values by order, ascending; any other element, or null, fails the cast.
 */
package app.listeners2

import zalberen.com.zalberen.models.ReviewOrderItem

class ReviewOrderComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        a as ReviewOrderItem
        b as ReviewOrderItem
        return compareValues(a.order, b.order)
    }
}
