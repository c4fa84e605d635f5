/*
 * Shows test categories through PaginatedAdapter and binds each row's icon, name and selected
 * marker. The marker is on when the row's id equals the selectedCategory id. That check runs only
 * during binding, so a change to selectedCategory appears once rows are rebound. Row clicks go to
 * a CategoryClickListener built from this adapter, the item and 1.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowTestCategoryItemBinding
import app.helpers.PatientUtils
import zalberen.com.zalberen.network.response.tests.TestCategoryItem

class TestCategoryAdapter : PaginatedAdapter<TestCategoryItem>() {
    var selectedCategory: TestCategoryItem? = null
    var onCategoryClick: ((TestCategoryItem?) -> Unit) = NoOpTestCategoryCallback

    override fun createItemViewHolder(parent: ViewGroup) =
        TestCategoryViewHolder(
            RowTestCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as? TestCategoryViewHolder)?.run {
            // Items may be null, so every use below is null-safe.
            val item = items[position]
            with(itemView) {
                // When both sides are null, they compare equal. So with no selection, a row whose
                // item or id is null is marked.
                binding.ivSelect?.isSelected = item?.id == selectedCategory?.id
                binding.ivCategory.setImageResource(
                    PatientUtils.getDrawableId(
                        context,
                        item?.iconName ?: "",
                    ),
                )
                binding.tvCategory.text = item?.name
                setOnClickListener(CategoryClickListener(this@TestCategoryAdapter, item, 1))
            }
        }
    }

    class TestCategoryViewHolder(
        val binding: RowTestCategoryItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_VIEW_TYPE = 0
        }
    }
}
