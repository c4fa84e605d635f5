/*
 * Recycler adapter that shows one row per wallet transaction. Each row shows the description, the
 * shortened order ID, the order date, an expiry line, and a signed amount coloured green or
 * crimson. When transactions is null the list shows no rows.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.helpers.DateTimeUtils
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.databinding.RowWalletTransactionDetailsBinding
import zalberen.com.zalberen.network.response.wallet.WalletTransaction

class WalletTransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null is allowed and counts as zero items.
     */
    var transactions: List<WalletTransaction>? = null

    val ordinalSuffixes = mapOf(
        "01" to "st", "02" to "nd", "03" to "rd", "21" to "st", "22" to "nd", "23" to "rd", "31" to "st",
    )

    override fun getItemCount(): Int {
        return transactions?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder(
            RowWalletTransactionDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction: zalberen.com.zalberen.network.response.wallet.WalletTransaction? =
            transactions?.get(position)
        val mHolder = holder as TransactionViewHolder
        val binding = mHolder.binding

        binding.tvCreditType?.let {
            it.text = transaction?.description
        }

        binding.tvOrderId?.let {
            // Keeps only the part before the first underscore, so "123_4" shows "123". An ID
            // without an underscore is shown whole, and a null ID shows an empty string.
            val id = transaction?.orderId?.split("_")?.first() ?: ""

            it.text = String.format("%s", id)
        }

        val orderDate =
            DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                "dd-MM-yyyy",
                transaction?.orderDate ?: "",
                false
            )

        binding.tvCreditedDate?.let {
            it.text = orderDate
        }

        // Expiry dates come without a time part, unlike the order date above.
        val ex =
            DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd",
                "dd-MM-yyyy",
                transaction?.expiryDate ?: "",
                false
            )

        // An empty converted expiry clears the text. Otherwise the label is "Expires on" only when
        // isTodayDate returns true, and "Expired on" in every other case.
        if (ex.isNotEmpty()) {
            binding.tvClosingBalance?.let {
                val statusLabel =
                    if (!DateTimeUtils.isTodayDate(
                            transaction?.expiryDate,
                            "yyyy-MM-dd"
                        )
                    )
                        "Expired on"
                    else
                        "Expires on"

                it.text = String.format("%s %s", statusLabel, ex)
            }
        } else {
            binding.tvClosingBalance?.text = ""
        }
        // The view is shown in both branches, even when its text is empty.
        binding.tvClosingBalance.showView()

        // If isEarn is true the amount shows as "+ 50" in colorLimeade; if false it shows as "-
        // 50" in colorAlizarinCrimson. When isEarn is null, neither branch sets the amount's text
        // or colour.
        when {
            transaction?.isEarn == true -> {
                binding.tvCreditedAmount?.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.colorLimeade)
                )

                binding.tvCreditedAmount?.text = String.format(
                    "%s %s",
                    "+",
                    transaction.cashValue
                )

            }

            transaction?.isEarn == false -> {
                binding.tvCreditedAmount?.text = String.format(
                    "%s %s",
                    "-",
                    transaction.cashValue
                )

                binding.tvCreditedAmount?.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.colorAlizarinCrimson)
                )
            }
        }
    }

    inner class TransactionViewHolder(val binding: RowWalletTransactionDetailsBinding) : RecyclerView.ViewHolder(binding.root)
}
