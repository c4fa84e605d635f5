/*
 * Shared (Int) -> Unit callback that does nothing with the value it gets.
 */
package app.listeners2

object IgnoreIntValueLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // no-op
    }
}
