package app.listeners2

/**
 * Adapts a no-argument callback to an (Int) callback; the Int is ignored.
 */
class CallbackWrapper(callback: () -> Unit) : (Int) -> Unit {
    private val callback: () -> Unit = callback

    override fun invoke(param: Int) {
        callback.invoke()
    }
}
