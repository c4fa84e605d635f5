/*
 * Adapts a no-argument callback into an Int function and ignores the Int.
 */
package app.listeners2

class CallbackWrapper(private val callback: () -> Unit) : (Int) -> Unit {
    override fun invoke(param: Int) {
        callback.invoke()
    }
}
