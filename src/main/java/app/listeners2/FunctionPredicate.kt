package app.listeners2

import zalberen.com.zalberen.ui.activities.DocumentNameMatcher
import java.util.function.Predicate

/**
 * Adapts a DocumentNameMatcher to Predicate, and test passes each element straight through.
 */
class FunctionPredicate<T>(
    val function: DocumentNameMatcher
) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
