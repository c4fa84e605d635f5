package app.listeners2

/**
 * Ignore this callback.
 */
object DoNothingAction2 : () -> Unit {
    /**
     * Returns Unit with no side effects, for places that require a callback.
     */
    override fun invoke() = Unit
}
