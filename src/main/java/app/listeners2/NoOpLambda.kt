/*
 * A () -> Unit that does nothing, with one shared NO_OP instance.
 */
package app.listeners2

class NoOpLambda : () -> Unit {
    override fun invoke() {
        // No operation
    }
    companion object {
        val NO_OP = NoOpLambda()
    }
}
