/*
 * Predicate that keeps a TestInfoItem only when its testCode appears in codes.
 */
package app.ui

import zalberen.com.zalberen.network.request.order.update.TestInfoItem

class TestCodeFilter(private val codes: List<String>) : (TestInfoItem) -> Boolean {
    override fun invoke(testInfoItem: TestInfoItem): Boolean {
        val testCode = testInfoItem.testCode
        return codes.contains(testCode)
    }
}
