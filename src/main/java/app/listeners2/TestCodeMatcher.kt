/*
 * Predicate that accepts an OrderTestItem whose testCode equals the captured TestInfoItem's
 * testCode. Because == is used, two null codes also match.
 */
package app.listeners2

import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.order.summary.OrderTestItem

class TestCodeMatcher(val testInfo: TestInfoItem) : (zalberen.com.zalberen.network.response.order.summary.OrderTestItem) -> Boolean {
    override fun invoke(item: OrderTestItem): Boolean {
        return item.testCode == testInfo.testCode
    }
}
