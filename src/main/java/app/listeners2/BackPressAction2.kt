/*
 * An Int callback that ignores its argument and triggers the details screen's back navigation.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.TestDetailsActivity

class BackPressAction2(private val activity: TestDetailsActivity) : (Int) -> Unit {
    override fun invoke(v: Int) {
        activity.onBackPressed()
    }
}
