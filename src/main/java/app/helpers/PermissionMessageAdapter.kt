/*
 * Shows a list of strings in a RecyclerView, each in a TextView built in code with no layout file.
 * ListAdapter diffs each submitted list, and binding sets a row's text to its string.
 */
package app.helpers

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The reasons listed in the permission prompt, one line of text each. */
internal class PermissionMessageAdapter :
    ListAdapter<String, PermissionMessageAdapter.MessageHolder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * Both checks compare strings by value, so equal strings count as the same, unchanged row.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {

    class MessageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * Converts 8dp to pixels: on a density-2.0 screen this gives 16px of top and bottom
         * padding.
         */
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(0, padding, 0, padding)
        return MessageHolder(text)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        holder.text.text = getItem(position)
    }
}
