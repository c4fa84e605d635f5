/*
 * A position callback that ignores the position it receives.
 */
package app.listeners2

object NoOpListener : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // Do nothing
    }
}
