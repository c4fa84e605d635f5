/*
 * Runs one search step for the lab list. It waits one second, then either drops the query or
 * resets the list. On a reset it stores the query as the search text and fetches labs again.
 */
package zalberen.com.zalberen.ui.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LabListSearchAction(
  private val query: String?,
  private val activity: LabListActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    withContext(Dispatchers.IO) {
      delay(1000L)
    }
    // Short queries are ignored, except an empty one which resets the list.
    if ((query?.length ?: 0) < 3) {
      if (query?.length != 0)
        return
    }

    activity.resetLabList()
    activity.viewModel.searchText = query ?: ""
    activity.fetchLabs()
  }
}
