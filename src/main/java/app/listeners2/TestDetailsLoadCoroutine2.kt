/*
 * Keeps the view model's selected tests in sync with the cart repository's added tests, but only
 * for logged-out users.
 */
package app.listeners2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.ui.activities.TestDetailsActivity

suspend inline fun TestDetailsActivity.loadTestDetails(){
    // The block runs each time the activity reaches RESUMED and is cancelled when it drops below
    // that state.
    repeatOnLifecycle(Lifecycle.State.RESUMED){

        // Login status is checked once per resume.
        if (!TestCartRepository.isLoggedIn()){
            TestCartRepository.addedTests.collectLatest {
                mTestDetailsViewModel.selectedTests.run {
                    // Clearing before adding makes the list an exact copy of each emission.
                    clear()
                    addAll(it)
                }
            }
        }
    }
}
