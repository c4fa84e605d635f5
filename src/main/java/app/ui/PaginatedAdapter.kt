/*
 * Base RecyclerView adapter for paged lists. Subclasses create and bind item rows, while this
 * class owns the items list and can treat its last element as a footer row with a progress bar and
 * a try-again button. A subclass adds the footer by appending a real element and setting
 * hasFooter, so getItemCount includes it. removeFooter takes it out, and clear resets both the
 * list and the flag.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.ButtonClickListener
import zalberen.com.zalberen.R

abstract class PaginatedAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var items = ArrayList<T>()
  var hasFooter = false

  fun addAll(itemList: List<T>) {
    items.addAll(itemList)
    // Refreshes every row, because the appended range is not reported separately.
    notifyDataSetChanged()
  }

  fun clear() {
    // Resets the flag so the last item of a later list is not taken for a footer.
    hasFooter = false
    items.clear()
    notifyDataSetChanged()
  }

  fun getItem(position: Int): T = items[position]

  // Only the last row is the footer, and only while a footer has been added
  final override fun getItemViewType(position: Int): Int {
    // Example: with 5 items and hasFooter true, position 4 is the footer and positions 0 to 3 are
    // placeholder.
    return if (position != items.size - 1 || !hasFooter) {
      placeholder
    } else {
      footer
    }
  }

  final override fun getItemCount(): Int {
    return items.size
  }

  fun removeFooter() {
    // On an empty list this is -1, so nothing is removed but the flag is still cleared.
    val position = items.size - 1
    if (position >= 0 && getItem(position) != null) {
      // getItemViewType reads hasFooter, so this check must run before the flag is cleared below.
      if (getItemViewType(position) == footer) {
        items.removeAt(position)
        notifyItemRemoved(position)
      }
    }
    hasFooter = false
  }

  abstract fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

  abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      placeholder -> bindItem(holder, position)
      footer -> (holder as PaginatedAdapter<*>.FooterViewHolder)
    }
  }

  final override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      placeholder -> createItemViewHolder(parent)
      footer -> FooterViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_list_footer, parent, false)
      )
      else -> createItemViewHolder(parent)
    }
  }

  inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.nextPageProgressBar)
    private val tryAgainButton = itemView.findViewById<Button>(R.id.btnTryAgain)

    init {
      // Try-again clicks go to ButtonClickListener with this adapter attached.
      tryAgainButton.setOnClickListener(ButtonClickListener(this@PaginatedAdapter, 2))
    }
  }

  companion object {
    /**
     * View type codes returned by getItemViewType and switched on when holders are created.
     */
    const val placeholder = 1
    const val footer = 2
  }
}
