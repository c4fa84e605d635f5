/*
 * Lazily builds a blocking-thread requirement message naming the calling thread.
 */
package app.maps

object BlockingThreadCheck : () -> String {
    override fun invoke(): String {
        return "Must be called on a blocking thread, was called on ${ActionItemClickListener.currentThreadName()}."
    }
}
