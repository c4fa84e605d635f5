/*
 * Category callback that ignores its possibly null item; TestCategoryAdapter's default
 * onCategoryClick.
 */
package app.ui

import zalberen.com.zalberen.network.response.tests.TestCategoryItem

internal object NoOpTestCategoryCallback : (TestCategoryItem?) -> Unit {
    override fun invoke(item: TestCategoryItem?) {
    }
}
