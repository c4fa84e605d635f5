/*
 * Waits the given delay, then resets the activity's test list, publishes the query as the view
 * model's message and reruns the screen flow.
 */
package zalberen.com.zalberen.ui.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchCoroutine(private val query: String, private val activity: BookATestActivity) {
    suspend fun run(delayMillis: Long) {
        // The wait runs on the IO dispatcher; withContext then resumes in the caller's context for
        // the view updates.
        withContext(Dispatchers.IO) {
            DelayCoroutine(delayMillis).run()
        }
        when {
            // A non-empty query is published as is, for example "a" sets messageData to "a"; an
            // empty one takes the same steps.
            query.length >= 1 -> {
                activity.resetTestList()
                activity.viewModel.messageData.value = query
                activity.handleScreenFlow()
            }

            query.isEmpty() -> {
                activity.resetTestList()
                activity.viewModel.messageData.value =""
                activity.handleScreenFlow()
            }

            else -> Unit
        }
    }
}
