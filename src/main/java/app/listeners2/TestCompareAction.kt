/*
 * Forwards a tap on a compared test to the activity, passing the item bound when this action was
 * built.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class TestCompareAction(private val activity: TestPackagesCompareActivity, private val item: TestItem) : () -> Unit {

    override fun invoke() {
        activity.onTestClicked(item)
    }
}
