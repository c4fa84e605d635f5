/*
 * When both compared tests are already in the cart, advances the comparison. Otherwise, each test
 * not yet in the cart goes to onTestClicked.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

internal class CompareCartUpdater(
    private val activity: TestPackagesCompareActivity
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel

        when {
            viewModel.getSelectedTest()?.isAddedInCart == true &&
                    viewModel.getOtherTest()?.isAddedInCart == true -> {
                activity.advanceCompare()
            }

            else -> {
                // A null test fails the in-cart check, but let then skips the call for it.
                if (viewModel.getSelectedTest()?.isAddedInCart != true) {
                    viewModel.getSelectedTest()?.let(activity::onTestClicked)
                }
                if (viewModel.getOtherTest()?.isAddedInCart != true) {
                    viewModel.getOtherTest()?.let(activity::onTestClicked)
                }
            }
        }
    }
}
