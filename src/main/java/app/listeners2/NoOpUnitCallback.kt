package app.listeners2

/**
 * Ignore this callback.
 */
object NoOpUnitCallback : () -> Unit {
    /**
     * Returns Unit and touches nothing, for places needing a do-nothing callback.
     */
    override fun invoke() = Unit
}
