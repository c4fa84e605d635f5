package app.listeners2

import java.util.function.Predicate

/**
 * Adapts a matcher function (such as DocumentNameMatcher) to Predicate, and test passes each
 * element straight through.
 */
class FunctionPredicate<T>(
    val function: (T) -> Boolean
) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
