package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowBlogCategoryBinding
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryItem

/**
 * Blog categories as check rows. Checking one marks it selected and reports it to
 * onCategorySelected; unchecking reports it to onCategoryClicked.
 */
class BlogCategoryAdapter : RecyclerView.Adapter<BlogCategoryAdapter.CategoryViewHolder>() {
    var categories: List<BlogCategoryItem?>? = null
    var onCategoryClicked: (BlogCategoryItem?) -> Unit = {}
    var onCategorySelected: (BlogCategoryItem?) -> Unit = {}

    override fun getItemCount() = categories?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(RowBlogCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories?.get(position)
        holder.binding.categoryCheck.apply {
            // The listener is dropped while the state is set, so binding does not count as a tap.
            setOnCheckedChangeListener(null)
            text = item?.title
            isChecked = item?.isSelected == true
            setOnCheckedChangeListener { _, checked ->
                item?.isSelected = checked
                if (checked) onCategorySelected(item) else onCategoryClicked(item)
            }
        }
    }

    inner class CategoryViewHolder(val binding: RowBlogCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
