/*
 * A no-argument callback that does nothing when invoked.
 */
package app.booktest

private object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
