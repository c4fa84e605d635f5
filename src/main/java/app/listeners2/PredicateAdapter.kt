package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.network.response.tests.TestItem

/**
 * Lets a cart item matcher (such as CartItemIdMatcher) be passed where a Predicate is required.
 */
class PredicateAdapter(val function: (TestItem?) -> Boolean) : Predicate<TestItem?> {
    override fun test(item: TestItem?): Boolean {
        return function.invoke(item)
    }
}
