/*
 * Binds each WalletTransactionsItem to a row showing its order id, creation date and discount, and
 * rebuilds the row's audit sublist on every bind. Expansion state lives in the item's isExpanded,
 * not in the holder, so a recycled holder always draws the state of the item it shows. The row's
 * click listener is set once per holder in init. For the arrow and sublist to change, isExpanded
 * has to change and the row has to be rebound.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowWalletTransactionBinding
import app.helpers.DateTimeUtils
import app.helpers.visibleIf
import app.listeners2.ViewClickHandler
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.employee_wallet.WalletTransactionsItem
import java.util.Locale

/**
 * The employee wallet's transactions. A row with two or more audit entries expands on tap to list
 * them (ViewClickHandler kind 1 toggles it).
 */
class WalletTransactionsAdapter : RecyclerView.Adapter<WalletTransactionsAdapter.WalletTransactionViewHolder>() {
    var transactions: ArrayList<WalletTransactionsItem> = ArrayList()

    override fun getItemCount() = transactions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WalletTransactionViewHolder(
        RowWalletTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: WalletTransactionViewHolder, position: Int) {
        val item = transactions[position]
        holder.binding.apply {
            val rupee = root.context.getString(R.string.rupee_sym)
            orderText.text = item.orderUniqueId
            // A missing timestamp is passed as an empty string, not null.
            dateText.text = DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", item.createdDateTime ?: "", true
            )
            // Two decimals in the default locale; a null discount shows 0.00.
            discountText.text = String.format(Locale.getDefault(), "%s %.2f", rupee, item.discountAmount ?: 0f)
            arrowView.visibleIf(item.areThereMinSubtransactions())
            arrowView.setImageResource(if (item.isExpanded) R.drawable.ic_arrow_up_gray else R.drawable.ic_arrow_down_gray)
            // Clearing first keeps a recycled holder from also listing the audits of the
            // transaction it showed before.
            subTransactionGroup.removeAllViews()
            item.transactionsAuditList?.forEach { audit ->
                subTransactionGroup.addView(TextView(root.context).apply {
                    text = String.format(
                        Locale.getDefault(), "%s  %s %.2f",
                        DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", audit.createdDateTime ?: "", true),
                        rupee, audit.discountAmount ?: 0f
                    )
                })
            }
            // Both conditions are needed: a row marked expanded that has too few audit entries
            // stays collapsed, matching the hidden arrow.
            subTransactionGroup.visibleIf(item.isExpanded && item.areThereMinSubtransactions())
        }
    }

    inner class WalletTransactionViewHolder(val binding: RowWalletTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ViewClickHandler(1, this, this@WalletTransactionsAdapter))
        }
    }
}
