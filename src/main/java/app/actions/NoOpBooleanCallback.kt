/*
 * Single shared (Boolean) -> Unit that ignores its argument, for callers that require one.
 */
package app.actions

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Do nothing
    }
}
