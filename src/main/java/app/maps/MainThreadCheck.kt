/*
 * Lazily builds a message forbidding main-thread calls and naming the caller's thread.
 */
package app.maps

object MainThreadCheck : () -> String {
    override fun invoke(): String {
        return "Must not be called on a main thread, was called on ${ActionItemClickListener.currentThreadName()}."
    }
}
