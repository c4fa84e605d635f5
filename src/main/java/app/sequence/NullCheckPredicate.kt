package app.sequence

/**
 * Predicate that is true for null and false for everything else.
 */
object NullCheckPredicate : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 == null
    }
}
