/*
 * Lets Java stream or collection code call a Kotlin (Any?) -> Boolean, returning its result
 * unchanged.
 */
package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.ui.activities.BookATestActivity

/** Java Predicate bridge for a Kotlin predicate. */
internal class PredicateAdapter2(
    private val function: (Any?) -> Boolean
) : Predicate<Any?> {

    override fun test(o: Any?): Boolean {
        val defaultZero = BookATestActivity.defaultZero
        return function(o)
    }
}
