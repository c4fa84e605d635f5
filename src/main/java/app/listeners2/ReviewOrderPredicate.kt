/*
 * Adapts a TestCodeMatcher to a Predicate over OrderTestItem subtypes by calling the matcher on
 * each item tested.
 */
package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.network.response.order.summary.OrderTestItem

class ReviewOrderPredicate<T : OrderTestItem>(
    val function: TestCodeMatcher
) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
