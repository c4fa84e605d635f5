package app.base

import app.ui.TestCategoryAdapter
import zalberen.com.zalberen.network.response.tests.TestCategoryItem

/**
 * Stores the selected test category and updates the add button's enabled state.
 */
class TestSelectionHandler(
    private val adapter: TestCategoryAdapter,
    private val owner: BookATestDialog
) : (TestCategoryItem?) -> Unit {

    override fun invoke(item: TestCategoryItem?) {
        owner.selectedItem = item
        // A tapped row always holds an item, so this enables the button.
        owner.binding!!.btnApply.isEnabled = owner.testViewModel.maxCount != null || owner.selectedItem != null
    }
}
