/*
 * Waits one second and then reloads food items. A query of 3 or more characters searches with it,
 * an empty query loads without a filter, and 1 or 2 characters do nothing.
 */
package app.listeners2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity

class WellnessDetailsLoadTask(private val query: String, private val activity: WellnessDetailsActivity) {
    suspend fun load() {
        // The delay runs on Dispatchers.IO, and the paging reset and fetch then resume on the
        // caller's context.
        withContext(Dispatchers.IO) {
            delay(1000)
        }
        if (query.length >= 3) {
            WellnessDetailsActivity.resetPaging(activity)
            activity.fetchFoodItems(query)
        } else if (query.isEmpty()) {
            WellnessDetailsActivity.resetPaging(activity)
            activity.fetchFoodItems(null)
        }
    }
}
