package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.ui.activities.CartActivity

class PredicateAdapter(val function: CartActivity.CartItemIdMatcher) : Predicate<Any> {
    override fun test(t1: Any?): Boolean {
        // The matcher must return a Boolean, because anything else makes the cast throw.
        return function.invoke(t1) as Boolean
    }
}
