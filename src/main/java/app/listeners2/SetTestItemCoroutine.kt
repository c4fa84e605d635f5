/*
 * When logged in, shows a loading message and stores the item as pending on the activity and its
 * helper. It then runs RemoveTestFromCartTask on the IO dispatcher, observed by the activity, and
 * copies the item's add-ons. When logged out, it removes the item through the repository instead.
 */
package app.listeners2

import base.BaseActivity
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import app.helpers.TestCartRepository
import app.viewmodel.RemoveTestFromCartTask
import kotlinx.coroutines.CoroutineScope
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

class SetTestItemCoroutine(private val activity: BookATestActivity, private val item: TestItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (TestCartRepository.isLoggedIn()) {
            BaseActivity.showLoadingMessage(activity)
            activity.pendingCartTest = item
            activity.dcpHelper.setSelectedTest(item)
            liveData(Dispatchers.IO) { RemoveTestFromCartTask(activity.viewModel, item)(this) }.observe(activity, ActivityObserver(activity))
            // Runs right after the observer is registered, without waiting for the task. If no
            // selected test matches the item's id, the add-ons become an empty list.
            activity.viewModel.selectedAddOns = activity.viewModel.selectedTests.firstOrNull { it?.itemId == item.itemId }?.addOns ?: emptyList()
        } else TestCartRepository.removeTestItem(item)
    }
}
