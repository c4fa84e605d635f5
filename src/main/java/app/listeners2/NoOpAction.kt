/*
 * A no-argument callback that does nothing, shared as a single object instance.
 */
package app.listeners2

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
