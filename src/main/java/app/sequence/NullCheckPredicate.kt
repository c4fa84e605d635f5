/*
 * Predicate that is true only when its argument is null.
 */
package app.sequence

object NullCheckPredicate : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
