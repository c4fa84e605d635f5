/*
 * Fetches tests on the fragment, using the item IDs of the given items as codes.
 */
package app.booktest

import zalberen.com.zalberen.network.response.tests.TestItem

internal suspend fun collectItemIds(items : List<TestItem>, fragment : HomeFragment){
    val ids = items.map { it.itemId }
    fragment.fetchTestsByCodes(codes = ids)
}
