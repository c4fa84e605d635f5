/*
 * Adapts a Kotlin function to java.util.function.Predicate, with test handing each value straight
 * to it.
 */
package app.listeners2

import java.util.function.Predicate

class FunctionPredicate2(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = function(t)
}
