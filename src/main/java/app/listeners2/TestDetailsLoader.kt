package app.listeners2

import kotlinx.coroutines.CoroutineScope
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

class TestDetailsLoader(
    val activity: TestDetailsActivity,
    val item: TestItem,
    val requestCode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showProgress()
        val response = activity.fetchTests(item.wellnessItemId, null)
        val firstTest = response?.data?.test?.firstOrNull()
        // Progress is hidden; a non-null first test that differs from the selected one is handled
        // with code 345 first.
        activity.dismissProgressAfter()
        if (!activity.mTestDetailsViewModel.isSameTest(activity.selectedTest, firstTest) && firstTest != null) {
            activity.handleTestItem(345, firstTest)
        }
        // This runs in every case, after any mismatch handling.
        activity.handleTestItem(requestCode, item)
    }
}
