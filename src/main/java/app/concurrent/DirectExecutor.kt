/*
 * Runs each runnable at once on the calling thread, with no queueing or thread switch.
 */
package app.concurrent

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
