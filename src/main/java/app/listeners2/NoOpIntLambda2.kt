package app.listeners2

/** Ignores the given Int. */
internal object NoOpIntLambda2 : (Int) -> Unit {
    /**
     * This is a shared singleton for callers that need an (Int) -> Unit but have nothing to do
     * with the value.
     */
    override fun invoke(value: Int) {
        // no-op
    }
}
