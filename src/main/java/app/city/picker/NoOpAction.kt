/*
 * A no-argument callback that does nothing when invoked.
 */
package app.city.picker

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
