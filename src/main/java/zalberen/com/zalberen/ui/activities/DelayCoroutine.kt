/*
 * Suspends the caller for the given number of milliseconds without blocking its thread.
 */
package zalberen.com.zalberen.ui.activities

import kotlinx.coroutines.delay

internal class DelayCoroutine(private val delayMillis: Long) {
    suspend fun run() {
        delay(delayMillis)
    }
}
