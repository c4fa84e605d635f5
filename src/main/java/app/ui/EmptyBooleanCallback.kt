/*
 * Singleton (Boolean) -> Unit that ignores its argument, a no-op default.
 */
package app.ui

object EmptyBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
