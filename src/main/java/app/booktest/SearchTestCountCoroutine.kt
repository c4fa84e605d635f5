/*
 * Suspending collector that posts the size of each emitted added-test collection to the cart
 * count, and stays suspended while the flow keeps emitting.
 */
package app.booktest

import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class SearchTestCountCoroutine(private val activity: SearchTestActivity) {
    suspend operator fun invoke() {
        TestCartRepository.addedTests.collectLatest { tests ->
            activity.homeViewModel.cartCount.postValue(tests.size)
        }
    }
}
