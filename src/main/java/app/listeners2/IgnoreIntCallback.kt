package app.listeners2

// Callback that deliberately ignores the value it receives
object IgnoreIntCallback : (Int) -> Unit {
    /**
     * Left empty so it fits wherever an (Int) -> Unit is required.
     */
    override fun invoke(value: Int) {
    }
}
