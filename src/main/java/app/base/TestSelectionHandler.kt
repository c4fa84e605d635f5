package app.base

import app.ui.TestCategoryAdapter
import zalberen.com.zalberen.network.response.tests.TestCategoryItem

/**
 * Stores the selected test category and updates the add button's enabled state.
 */
class TestSelectionHandler(
    private val adapter: TestCategoryAdapter,
    private val owner: BookATestDialog
) : (TestCategoryItem) -> Unit {

    override fun invoke(item: TestCategoryItem) {
        owner.selectedCategoryItem = item
        // The item was just stored and is non-null, so this always enables the button.
        owner.binding!!.addButton.isEnabled = owner.testViewModel.maxCount != null || owner.selectedCategoryItem != null
    }
}
