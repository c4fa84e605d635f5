package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.tests.TestCategoryItem

/**
 * Marks the tapped category as the adapter's selection, redraws the rows so only it shows the
 * selected icon, then reports it through onCategoryClick. kind 1 is the category row.
 */
class CategoryClickListener(
    private val adapter: TestCategoryAdapter,
    private val item: TestCategoryItem?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedCategory = item
        adapter.notifyDataSetChanged()
        adapter.onCategoryClick(item)
    }
}
