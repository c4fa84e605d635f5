/*
 * Each call passes the selected position unchanged to the view model's setSelectedPosition.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class TestPackagesCompareItemSelectAction(private val activity: TestPackagesCompareActivity) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.viewModel.setSelectedPosition(position)
    }
}
