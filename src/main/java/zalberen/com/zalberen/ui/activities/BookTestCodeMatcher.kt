/*
 * Predicate true for a cart test item whose testCode equals the given code; null never matches.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.network.response.cart.list.CartTestItem

internal class BookTestCodeMatcher(private val testCode: String) : (CartTestItem?) -> Boolean {
    override fun invoke(item: CartTestItem?): Boolean = item?.testCode == testCode
}
