package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowOrderBinding
import app.helpers.DateTimeUtils
import app.helpers.visibleIf
import order.util.OrderStatus
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.order.history.OrderItem
import java.util.Locale

/**
 * The patient's orders, one card each, with a trailing empty item while the next page loads. Every
 * button of a card reports (status code or null, order, action name or null) to onItemSelected.
 */
class OrderListAdapter : PaginatedAdapter<OrderItem?>() {
    var onItemSelected: (Int?, OrderItem, String?) -> Unit = { _, _, _ -> }
    /** "order_status" configs: configLabel holds a status code, configValue the text shown for it. */
    var configs: List<ConfigEntity> = ArrayList()
    /** Rows whose test list was cut to two lines, so they keep their "read more" link. */
    val readMorePositions = HashSet<Int>()

    fun addEmptyItem() {
        hasFooter = true
        items.add(OrderItem())
        notifyItemInserted(items.size - 1)
    }

    fun removeEmptyItem() = removeFooter()

    fun addItems(orders: List<OrderItem>) = addAll(orders)

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ReadMoreViewHolder(RowOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val order = getItem(position) ?: return
        val (code, label) = OrderStatus.resolveStatus(
            order.status, order.paymentStatus, order.isCashOnCollection, order.orderTypeDescription
        )
        (holder as ReadMoreViewHolder).binding.apply {
            tvOrderId.text = order.orderUniqueId
            tvPatientName.text = order.patientName?.trim()
            tvOrderDate.text = DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", order.createdDateTime ?: "", true
            )
            tvOrderStatus.text = configs.firstOrNull { it.configLabel == code.toString() }?.configValue ?: label
            tvAmount.text = String.format(
                Locale.getDefault(), "%s %.2f", root.context.getString(R.string.rupee_sym),
                order.amountAfterDiscount ?: 0f
            )
            tvTestNames.maxLines = Int.MAX_VALUE
            tvTestNames.text = order.testInfo?.mapNotNull { it.name }?.joinToString(", ")
            tvTestNames.post(ReadMoreRunnable(tvTestNames, this@OrderListAdapter, holder))
            btnDownloadReport.visibleIf(order.labNumber != null)
            btnOptions.setOnClickListener(OrderActionClickListener(this@OrderListAdapter, order))
            btnTrack.setOnClickListener(TrackOrderClickListener(this@OrderListAdapter, order))
            btnDownloadReport.setOnClickListener(DownloadReportClickListener(this@OrderListAdapter, order))
            btnReorder.setOnClickListener(ReOrderClickListener(this@OrderListAdapter, order))
        }
    }

    inner class ReadMoreViewHolder(val binding: RowOrderBinding) : RecyclerView.ViewHolder(binding.root)
}
