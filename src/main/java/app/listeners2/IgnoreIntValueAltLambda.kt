/*
 * Singleton (Int) -> Unit callback that discards its argument.
 */
package app.listeners2

object IgnoreIntValueAltLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // no-op
    }
}
