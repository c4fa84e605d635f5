/*
 * Int callback that ignores its argument, for callers that must pass a handler but need no action.
 */
package app.booktest

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
