package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * Lets FilterFunction be passed where a java.util.function.Predicate over TestItem2 is required.
 */
class CartPredicateAdapter(
    private val function: FilterFunction
) : Predicate<TestItem2> {
    override fun test(value: TestItem2): Boolean {
        CartActivity.DEFAULT_INT
        return function.invoke(value)
    }
}
