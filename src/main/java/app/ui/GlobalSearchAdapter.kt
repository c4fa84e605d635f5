/*
 * Shows global search results as sections, one per GlobalSearchItem subtype, each with a header
 * title and a nested RecyclerView. The three nested adapters are fields of this adapter, so all
 * holders of one type share an adapter and each bind replaces its data. View types 2, 3 and 4 map
 * RecomTests, Tests and TestCenters to their holders, and onBindViewHolder writes the position
 * into order before the holder binds.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchItemBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.GlobalSearchItem
import zalberen.com.zalberen.ui.custom.PeekingLinearLayoutManager

class GlobalSearchAdapter : ListAdapter<GlobalSearchItem, RecyclerView.ViewHolder>(
    GlobalSearchDiffCallback.DIFF_CALLBACK) {

    val testsAdapter = TestItemAdapter()
    val recomTestsAdapter = RecommendedTestsAdapter(true)
    val testCentersAdapter = CenterListAdapter()

    /**
     * Linear scan comparing simple class names, returning the first match or null; passing
     * GlobalSearchItem.Tests::class.java returns the Tests section when one is in currentList.
     */
    fun <T : GlobalSearchItem> findItemByType(type: Class<T>): T? {
        var item: T? = null

        // An empty list gives the range 0..-1, so the body never runs and null is returned.
        for (i in 0..currentList.size - 1) {
            val searchItem = getItem(i)

            if (searchItem.javaClass.simpleName == type.simpleName) {
                item = type.cast(getItem(i))
                break
            }
        }

        return item
    }

    class GlobalSearchDiffCallback : DiffUtil.ItemCallback<GlobalSearchItem>() {
        companion object {
            val DIFF_CALLBACK = GlobalSearchDiffCallback()
        }

        /**
         * Equality serves as identity too, so an item whose fields change is treated as a removal
         * plus an insert, not an in-place change.
         */
        override fun areItemsTheSame(oldItem: GlobalSearchItem, newItem: GlobalSearchItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GlobalSearchItem, newItem: GlobalSearchItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * No else branch, which compiles only because these three types cover every GlobalSearchItem;
     * a new subtype needs a view type here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GlobalSearchItem.RecomTests -> 2
            is GlobalSearchItem.Tests -> 3
            is GlobalSearchItem.TestCenters -> 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Rewritten on every bind, so order follows the item's current adapter position.
        item.order = position

        if (holder is BaseSearchViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.tvHeaderTitle).text = item.title
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> TestsViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            4 -> TestCentersViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> RecomTestsViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    inner class RecomTestsViewHolder(val binding: SearchItemBinding) : BaseSearchViewHolder(binding.rootView) {
        override fun bind(item: GlobalSearchItem) {
            if (item is GlobalSearchItem.RecomTests) {
                binding.list.apply {
                    layoutManager = LinearLayoutManager(this.context)
                    recomTestsAdapter.apply {
                        tests = item.tests
                    }
                    adapter = recomTestsAdapter
                }

                binding.headerTitle?.apply {
                    // The header is hidden when the section has no tests.
                    CommonUtils.setVisibleIf(this, !item.tests.isNullOrEmpty())
                }
            }
        }
    }

    inner class TestCentersViewHolder(val binding: SearchItemBinding) :
        BaseSearchViewHolder(binding.rootView) {
        /**
         * Kept so a rebind removes the previous listener before adding a new one; otherwise each
         * bind would stack another listener on the same list.
         */
        private var scrollListener: RecyclerView.OnScrollListener? = null

        override fun bind(item: GlobalSearchItem) {
            if (item is GlobalSearchItem.TestCenters) {
                val manager = PeekingLinearLayoutManager(itemView.context).apply {
                    peekRatio = 0.9f
                    isItemPrefetchEnabled = false
                }

                binding.list.apply {
                    layoutManager = manager
                    testCentersAdapter.apply {
                        centers = item.testCenters
                        // Redraws the shared adapter after its centers are replaced.
                        notifyDataSetChanged()
                    }
                    adapter = testCentersAdapter
                }

                scrollListener?.let { binding.list.removeOnScrollListener(it) }
                val listener = object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        manager.requestLayout()
                    }
                }
                scrollListener = listener
                binding.list.addOnScrollListener(listener)
            }
        }
    }

    inner class TestsViewHolder(val binding: SearchItemBinding) : BaseSearchViewHolder(binding.rootView) {
        private var scrollListener: RecyclerView.OnScrollListener? = null

        override fun bind(item: GlobalSearchItem) {
            if (item is GlobalSearchItem.Tests) {
                val manager = LinearLayoutManager(itemView.context).apply {
                    isItemPrefetchEnabled = false
                }

                binding.list.apply {
                    layoutManager = manager
                    testsAdapter.apply {
                        selectionMode = 2
                        wrapContentWidth = true
                        // Clearing before addAll makes a rebind replace the earlier tests instead
                        // of appending to them.
                        items.clear()
                        addAll(item.tests)
                    }

                    adapter = testsAdapter
                }

                scrollListener?.let { binding.list.removeOnScrollListener(it) }
                val listener = object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        manager.requestLayout()
                    }
                }
                scrollListener = listener
                binding.list.addOnScrollListener(listener)
            }
        }
    }

    abstract class BaseSearchViewHolder(layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        init {
            // Attached once per holder, when it is created, to the child with id rvList;
            // PagerSnapHelper makes that list settle on a single item after each fling.
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.rvList))
        }

        abstract fun bind(item: GlobalSearchItem)
    }
}
