/*
 * Lists MyOrdersMenu entries as single text rows and hands a tapped row's action string to
 * onItemClick. Each holder wraps one inflated text view, and binding reads items by position.
 */
package app.orders

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairBinding2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.MyOrdersMenu
import app.questions.inflateView

class MyOrdersMenuAdapter(val items: ArrayList<MyOrdersMenu>, val onItemClick: ((String) -> Unit)?) :
    RecyclerView.Adapter<MyOrdersMenuAdapter.MenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = parent.inflateView(
            "parent",
            R.layout.item_my_orders_menu_layout,
            parent,
            false
        )
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root must itself be an AppCompatTextView; it serves as both the root and
        // the text view of the binding.
        val textView = view as AppCompatTextView
        val binding = TextPairBinding2(textView, textView, 0)
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.binding.text.text = item.title
        // The listener captures this row's item; a null onItemClick makes taps do nothing.
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item.action)
        }
    }

    override fun getItemCount() = items.size

    class MenuViewHolder(val binding: TextPairBinding2) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val INITIAL_INDEX = 0
        }
    }
}
