package app.listeners2

import java.util.function.Predicate

/**
 * Adapts a TestCodeMatcher to Predicate, and test passes each element straight through.
 */
class ReviewOrderPredicate<T>(
    val function: TestCodeMatcher
) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
