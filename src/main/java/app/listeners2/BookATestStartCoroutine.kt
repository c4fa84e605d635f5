/*
 * Each call cancels the previous flow job, then starts one that reruns its block every time the
 * activity reaches RESUMED. A logged-in user with no patient yet waits on the cart flow for a
 * patient, and one who has a patient just refreshes the cart. A guest mirrors the added tests into
 * the compare adapter. After that, tests are fetched with no filters.
 */
package app.listeners2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.download.callback.OfferCache
import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.BookATestActivity

fun BookATestActivity.startBookATestFlow() {
    // Cancelling first keeps repeated calls from stacking several collectors on the same flows.
    startFlowJob?.cancel()
    startFlowJob = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (TestCartRepository.isLoggedIn()) {
                // The patient is set once from the flow, so later resumes skip to refreshCart.
                if (viewModel.patient == null) {
                    TestCartRepository.cartFlow
                        .collectLatest { patient ->
                            if (patient != null) {
                                viewModel.patient = patient
                                OfferCache.loadOffers(viewModel.minCount)
                                refreshCart()
                            }
                        }
                } else {
                    refreshCart()
                }
            } else {
                TestCartRepository.addedTests
                    .collectLatest { tests ->
                        viewModel.selectedTests = ArrayList(tests)
                        viewModel.compareAdapter.items2 = viewModel.selectedTests
                        viewModel.compareAdapter.notifyDataSetChanged()
                        viewModel.totalData.value = viewModel.selectedTests.size
                        pendingCartTest = null
                    }
            }
            // This runs only after the branch above returns; a collectLatest branch returns only
            // when its flow completes.
            fetchTestsForPatient(null, null, null, null)
        }
    }
}
