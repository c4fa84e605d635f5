package app.listeners2

/**
 * Callback that takes a Boolean result and deliberately ignores it.
 */
class NoOpBooleanCallback2 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Left empty intentionally
    }
}
