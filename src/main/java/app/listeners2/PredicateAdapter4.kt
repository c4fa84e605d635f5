/*
 * Adapts a Kotlin (T) -> Boolean function to java.util.function.Predicate by forwarding test to
 * it.
 */
package app.listeners2

import java.util.function.Predicate

class PredicateAdapter4<T>(private val predicate: (T) -> Boolean) : Predicate<T> {
    override fun test(item: T): Boolean {
        return predicate(item)
    }
}
