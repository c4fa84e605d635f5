/*
 * A Boolean callback that ignores every value it receives.
 */
package app.notifications2

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //noop
    }
}
