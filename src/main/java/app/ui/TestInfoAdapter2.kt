/*
 * Lists the items property as RowTestInfoBinding rows showing each test's name, price and
 * discount. Click handling uses listener classes built with this adapter and a kind number: the
 * name gets a new listener on each bind, while the row and the delete icon get theirs once per
 * holder. The adapter keeps no change tracking, so after replacing items or changing a flag the
 * host must call a notify method.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowTestInfoBinding
import app.helpers.visibleIf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import java.util.Locale

/**
 * The tests of a confirmed lab-visit order. Compact rows (credit customers) show no price, and
 * discountMode "discountHide" hides the discount line.
 */
class TestInfoAdapter2 : RecyclerView.Adapter<TestInfoAdapter2.TestInfoViewHolder>() {
    var items: List<TestInfoItem> = emptyList()
    var discountMode: String = ""
    var isCompact = false
    var onNameClick: (String) -> Unit = {}
    var onPositionSelected: (Int) -> Unit = {}
    var onDeleteClick: () -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TestInfoViewHolder(RowTestInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TestInfoViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            val rupee = root.context.getString(R.string.rupee_sym)
            nameText.text = item.name
            // Built on every bind because it carries this item's name. The row and delete
            // listeners carry the holder instead and so are set only once, in init.
            nameText.setOnClickListener(ValueClickListener(1, item.name, this@TestInfoAdapter2))
            priceText.visibleIf(!isCompact)
            priceText.text = String.format(Locale.getDefault(), "%s %.2f", rupee, item.unitPrice ?: 0f)
            // For example, a discountAmount of 0 or null hides the line, and "discountHide" hides
            // it whatever the amount.
            discountText.visibleIf(!isCompact && discountMode != "discountHide" && (item.discountAmount ?: 0f) > 0f)
            discountText.text = String.format(Locale.getDefault(), "- %s %.2f", rupee, item.discountAmount ?: 0f)
        }
    }

    inner class TestInfoViewHolder(val binding: RowTestInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ActionClickListener3(1, this, this@TestInfoAdapter2))
            binding.deleteIcon.setOnClickListener(app.listeners2.ClickActionHandler(this@TestInfoAdapter2, 2))
        }
    }
}
