/*
 * For guest logins, fetches tests by item IDs each time the cart's added-tests list emits.
 */
package app.booktest

import app.helpers.TestCartRepository

private suspend fun launchIfEnabled(fragment : HomeFragment) {
    if(TestCartRepository.isGuestLoggedIn()){
        TestCartRepository.addedTests.collect { items ->
            collectItemIds(items, fragment)
        }
    }
}
