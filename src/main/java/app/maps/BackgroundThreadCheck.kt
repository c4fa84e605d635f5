/*
 * Lazily builds a message requiring a background thread and naming the thread that called it.
 */
package app.maps

object BackgroundThreadCheck : () -> String {

    override fun invoke(): String {
        val threadName = ActionItemClickListener.currentThreadName()
        return "Must be called on a background thread, was called on $threadName."
    }
}
