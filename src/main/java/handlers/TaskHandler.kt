package handlers

import tasks.PendingTask

/** Runs a task that was held back until its handler was ready. */
fun interface TaskHandler {
    fun handle(task: PendingTask)
}
