/*
 * Sorts review order items ascending by their order value, casting each argument to
 * ReviewOrderItem and comparing with compareValues.
 */
package app.viewmodel

import java.util.Comparator
import zalberen.com.zalberen.models.ReviewOrderItem

class ReviewOrderComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues((o1 as ReviewOrderItem).order, (o2 as ReviewOrderItem).order)
    }
}
