/*
 * Rebuilds the cart's test list on each addedTests emission, where a newer list cancels the
 * previous block; it returns only when that flow completes.
 */
package app.listeners2

import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.ui.activities.CartActivity

suspend fun refreshCartPatient(activity: CartActivity) {
    with(TestCartRepository.addedTests) { collectLatest { tests -> CartTestsLoader(tests, activity).load() } }
}
