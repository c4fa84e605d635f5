/*
 * Predicate matching a test item whose itemId equals the given id; null items never match.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.network.response.tests.TestItem

internal class BookItemIdMatcher(private val itemId: String) : (TestItem?) -> Boolean {
    override fun invoke(item: TestItem?): Boolean = item?.itemId == itemId
}
