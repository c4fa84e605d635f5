/*
 * Wraps a Kotlin lambda as a java.util.function.Predicate, forwarding each test call.
 */
package app.listeners2

import java.util.function.Predicate

class PredicateAdapter3(private val func: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(input: Any?): Boolean {
        return func(input)
    }
}
