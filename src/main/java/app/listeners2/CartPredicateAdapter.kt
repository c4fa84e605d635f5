package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * Lets a test filter be passed where a java.util.function.Predicate over TestItem is required.
 */
class CartPredicateAdapter(
    private val function: (TestItem?) -> Boolean
) : Predicate<TestItem?> {
    override fun test(value: TestItem?): Boolean {
        CartActivity.DEFAULT_INT
        return function.invoke(value)
    }
}
