package app.listeners2

import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class TestItemClickAction(val activity: TestPackagesCompareActivity) : (Any) -> Unit {

    override fun invoke(position: Any) {
        val viewModel = activity.viewModel

        // position is an index in testItems. A null list or a null item does nothing.
        viewModel.testItems?.get((position as Number).toInt())?.let { item ->
            if (activity.isValidForCart(item)) {
                // A null isAddedInCart counts as not added.
                if (item.isAddedInCart != true)
                    activity.addToCart(item, TestCompareAction(activity, item))
                else
                    activity.openCart()
            }

        }

    }
}
