/*
 * Accepts a string and does nothing, for callers that require a callback.
 */
package app.listeners2

object NoOpStringLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
