/*
 * Wraps a boolean function as a java Predicate. Every mode value calls the same function.
 */
package app.listeners2

import java.util.function.Predicate

class CartPredicate<T>(
    val mode: Int,
    val function: (T) -> Boolean
) : Predicate<T> {
    override fun test(t: T): Boolean = when (mode) {
        0 -> function(t)
        else -> function(t)
    }
}
