/*
 * A paged RecyclerView adapter that shows each item as a single text row and, while the load state
 * is Result2.Loading, turns its last position into a loading row. setLoadState stores the state
 * and refreshes the last row, so getItemViewType reports that row again as type 0 or 1. View type
 * 0 inflates the loading layout and any other type a text row. Only CorporateItem items get their
 * text and click listener set.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualTextBinding
import app.databinding.FrameBinding
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.corporate.CorporateItem

/**
 * Ignores its argument; onRetry starts with it, so calling onRetry before one is assigned does
 * nothing.
 */
private object BankListAdapterNoOpCallback : (Any) -> Unit {
    override fun invoke(item: Any) = Unit
}

class BankListAdapter<T : Any> :
    PagedListAdapter<T, RecyclerView.ViewHolder>(CategoryDiffCallback() as DiffUtil.ItemCallback<T>) {
    /**
     * Set only through setLoadState and read by getItemViewType.
     */
    var state: Result2<*>? = null
    var onRetry: (T) -> Unit = BankListAdapterNoOpCallback

    /**
     * Every state notifies a change at the last row, which shows the loading indicator while
     * loading.
     */
    fun setLoadState(state: Result2<*>?) {
        this.state = state
        // With 10 items this refreshes position 9, which is reported as type 0 while loading.
        notifyItemChanged(itemCount - 1)
    }

    // While loading, the last row is shown as the loading indicator (type 0)
    override fun getItemViewType(position: Int) = when  {
        state is Result2.Loading && position == itemCount - 1 -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BankViewHolder -> getItem(holder.bindingAdapterPosition)?.also { item ->
                when (item) {
                    is CorporateItem -> {
                        holder.binding.labelText.text = item.name?.trim()
                        // The listener receives 1, this adapter and the item.
                        holder.itemView.setOnClickListener(ClickDispatcher2(1, this, item))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_loading, parent, false)
                ?: throw NullPointerException("rootView")
            // The loading layout root must be a FrameLayout and the row layout root an
            // AppCompatTextView, or the casts throw ClassCastException.
            LoadingViewHolder(FrameBinding(view as FrameLayout))
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_bank_item, parent, false)
                ?: throw NullPointerException("rootView")
            val label = view as AppCompatTextView
            // The one text view fills both binding arguments because the row's root is itself the
            // label.
            BankViewHolder(DualTextBinding(label, label))
        }
    }

    class LoadingViewHolder(binding: FrameBinding) : RecyclerView.ViewHolder(binding.rootView)

    class BankViewHolder(internal val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root)
}
