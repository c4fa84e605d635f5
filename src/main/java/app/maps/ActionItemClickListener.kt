package app.maps

/**
 * Thread helpers for the thread-check messages.
 */
object ActionItemClickListener {
    /** Name of the thread this is called on. */
    fun currentThreadName(): String = Thread.currentThread().name
}
