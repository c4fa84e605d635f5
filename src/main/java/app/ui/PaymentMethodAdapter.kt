/*
 * Renders a list of payment methods as single-select rows, grouped under category headers with
 * dividers between groups. The selected position lives in selectedPosition: tapping a row's select
 * icon updates it, reports the method through onSelectionChanged and rebinds every row, so each
 * bind decides again which row shows its amount field, saved-cards section or wallet redeem
 * controls. Whatever is typed into the active amount field is copied into enteredAmount by a
 * TextWatcher that is kept in the EditText's tag. Redeem taps are passed to ButtonClickListener
 * along with this adapter and the code 2.
 */
package app.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditTextFormBinding
import app.helpers.AmountInputFilter
import app.helpers.formatFloatNoDecimals
import app.helpers.hide
import app.helpers.roundToTwoDecimals
import app.helpers.showView
import app.questions.ButtonClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.DebitCreditCard
import zalberen.com.zalberen.models.PaymentMethodType
import java.util.Locale

class PaymentMethodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When this is null the list shows no rows, and binding returns early.
     */
    var paymentMethods: MutableList<PaymentMethodType>? = null
    /**
     * A value of -1 means nothing is selected, and each bind then reports null through
     * onSelectionChanged.
     */
    var selectedPosition = -1
    var maxAmount: Float? = null
    var onSelectionChanged: (PaymentMethodType?) -> Unit = {}
    var onItemsChanged: (() -> Unit) = {}
    val cardAdapter: SavedCardsAdapter by lazy { SavedCardsAdapter() }
    var amountEnabled: Boolean = true
    var onCardAction: () -> Unit = {}
    /**
     * Holds the latest text of the active amount field, set both when the field is prefilled and
     * by its watcher.
     */
    var enteredAmount: String? =null
    /**
     * The same instance is attached to whichever card method is selected and to cardAdapter on
     * every bind.
     */
    val debitCard=DebitCreditCard()

    inner class PaymentViewHolder(val binding: EditTextFormBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Does nothing while position 0 is selected. Otherwise it prefills the field with maxAmount
     * passed through roundToTwoDecimals, or leaves it empty when maxAmount is null.
     */
    fun setupAmountField(edtAmount: EditText) {
        if (selectedPosition == 0) return

        enteredAmount = maxAmount?.let { it.roundToTwoDecimals() }?.toString()

        // setText runs through this length filter, so the prefill is cut to the length of
        // maxAmount's own string. For example, 1500.5f gives "1500.5", which allows 6 characters,
        // and a null maxAmount allows 0.
        edtAmount.filters = arrayOf(InputFilter.LengthFilter(maxAmount?.toString()?.length ?: 0))
        edtAmount.setText(enteredAmount)
        edtAmount.isEnabled = amountEnabled
        // Puts the caret at the end of the prefilled text, or at 0 when there is none.
        edtAmount.setSelection(enteredAmount?.length ?: 0)

        (edtAmount.tag as? TextWatcher)?.let { edtAmount.removeTextChangedListener(it) }
        edtAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enteredAmount = s?.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        }.also { edtAmount.tag = it })

        // This replaces the whole filters array and drops the length filter, so from here on
        // typing is checked only by AmountInputFilter.
        edtAmount.filters = arrayOf(AmountInputFilter())

    }

    override fun getItemCount(): Int = paymentMethods?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = EditTextFormBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left untouched.
        if (holder !is PaymentViewHolder) return
        val method = paymentMethods?.get(position) ?: return

        method.let { pmethod ->

            // logo/icon initial
            holder.binding.ivPaymentMethodIcon?.setImageResource(pmethod.icon)
            holder.binding.tvPaymentMethodType?.text = pmethod.name

            // A wallet row shows as selected only when it is at the selected position and its
            // applicable amount is above zero.
            if (pmethod.category == "LPL Wallet") {
                holder.binding.ivPaymentSelect?.isSelected =
                    holder.bindingAdapterPosition == selectedPosition && (pmethod.walletApplicableAmount
                        ?: 0f) > 0
            } else {
                holder.binding.ivPaymentSelect?.isSelected =
                    holder.bindingAdapterPosition == selectedPosition
            }

            // selection click

            holder.binding.ivPaymentSelect?.setOnClickListener {
                // notifyDataSetChanged rebinds every row, which clears the old row's selected
                // state and moves the expanded section to the new row.
                selectedPosition = holder.bindingAdapterPosition
                onSelectionChanged(pmethod)
                notifyDataSetChanged()

            }
            if (selectedPosition == -1) {
                onSelectionChanged(null)
            }

            // -------------------------------
            // Wallet column
            // -------------------------------
            holder.binding.btnWalletRedeem?.hide()
            // The applied-amount message appears only when walletAppliedAmount is positive; null
            // counts as 0.
            if (pmethod.walletAppliedAmount ?: 0f > 0f) {
                holder.binding.tvPaymentInfoMsg?.showView()
                holder.binding.tvPaymentInfoMsg?.text =
                    holder.itemView.context.getString(
                        R.string.applied_amount_,
                        pmethod.walletAppliedAmount?.formatFloatNoDecimals()
                    )
            } else {
                holder.binding.tvPaymentInfoMsg?.hide()
            }

            // -------------------------------
            // divider / category visibility
            // -------------------------------
            if (holder.bindingAdapterPosition != 0) {
                // A header is shown when the category differs from the row above it, and row 0
                // always shows one. For categories [Wallet, Card, Card], rows 0 and 1 show headers
                // and row 2 does not.
                if (holder.bindingAdapterPosition > 0 && pmethod.category != (paymentMethods?.get(
                        holder.bindingAdapterPosition - 1
                    )?.category ?: "")
                ) {
                    holder.itemView.findViewById<TextView>(R.id.tvPaymentCategory).apply {
                        text = pmethod.category
                        showView()
                    }
                } else {
                    holder.itemView.findViewById<View>(R.id.tvPaymentCategory).hide()
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvPaymentCategory).apply {
                    text = pmethod.category
                    showView()
                }
            }

            // A border is shown under the last row of each category, but never under the final
            // row. For [Wallet, Card, Card], only row 0 gets a border.
            if (holder.bindingAdapterPosition < itemCount - 1) {
                if (pmethod.category != (paymentMethods?.get(holder.bindingAdapterPosition + 1)?.category ?: "")) {
                    holder.itemView.findViewById<View>(R.id.viewBorder).showView()
                } else {
                    holder.itemView.findViewById<View>(R.id.viewBorder).hide()
                }
            } else {
                holder.itemView.findViewById<View>(R.id.viewBorder).hide()
            }

            // -------------------------------
            // Wallet balance, redeem button and card section setup
            // -------------------------------
            holder.binding.apply {

                edtAmount.isFocusableInTouchMode = true
                val availableBalance = pmethod.availableBalance
                if (availableBalance != null) {
                    // Shows the balance after the rupee symbol with no decimals, for example
                    // 250.7f becomes the symbol followed by 251.
                    tvAmountAvailable?.text = String.format(
                        Locale.getDefault(),
                        "%s %.0f",
                        root.context.getString(R.string.rupee_sym),
                        availableBalance
                    )
                    tvAmountAvailable?.showView()
                    lytAlert?.hide()
                    lytInfoMsg?.hide()

                    // Redeem controls appear only on row 0 or row 1, and only when that row is the
                    // selected one.
                    if ((selectedPosition == 0 && holder.bindingAdapterPosition == 0) || (selectedPosition == 1 && holder.bindingAdapterPosition == 1)) {
                        edtAmount.isFocusable = false

                        // This overwrites the field with the applicable amount whenever the
                        // formatted value is non-empty.
                        if (!pmethod.walletApplicableAmount?.formatFloatNoDecimals().isNullOrEmpty()) edtAmount.setText(pmethod.walletApplicableAmount?.formatFloatNoDecimals())
                        btnWalletRedeem?.let { btnRedeem ->
                            btnRedeem.showView()
                            // An applied wallet shows a Remove state. Otherwise Redeem is shown,
                            // and it is enabled only when the balance is positive.
                            if (pmethod.isApplied) {
                                btnRedeem.isSelected = true
                                btnRedeem.isActivated = true
                                btnRedeem.text = btnRedeem.context.getString(R.string.remove)
                                lytInfoMsg?.hide()
                            } else {
                                btnRedeem.isSelected = false
                                btnRedeem.isActivated = false
                                btnRedeem.text = btnRedeem.context.getString(R.string.redeem)
                                btnRedeem.isEnabled =
                                    (pmethod.availableBalance ?: 0f) > 0f
                            }

                            btnRedeem.setOnClickListener(
                                ButtonClickListener(
                                    this@PaymentMethodAdapter,
                                    2
                                )
                            )
                        }
                    }
                } else {
                    tvAmountAvailable?.hide()
                }

                // Recycled rows can still have the card section showing, so it is hidden on every
                // bind and shown again only for the selected card row.
                includeDebitCardItem.root.hide()

                viewInfo?.hide()
                // Only the selected row sets up an amount field, so at most one watcher is writing
                // to enteredAmount at a time.
                if (selectedPosition == holder.bindingAdapterPosition) {
                    if (paymentMethods?.get(selectedPosition)?.category == "Debit / Credit Card") {
                        // set up saved cards recycler view
                        includeDebitCardItem.rvSavedCards?.adapter = cardAdapter
                        includeDebitCardItem.root.showView()

                        // The selected card method and the saved-cards adapter share debitCard.
                        // cards is cleared before the saved-cards list is refreshed.
                        paymentMethods?.get(selectedPosition)?.card = debitCard
                        cardAdapter.card=debitCard
                        cardAdapter.cards=null
                        cardAdapter.notifyDataSetChanged()
                        cardAdapter.notifyDataSetChanged()

                        // For card methods, the amount goes into the field inside the card section
                        // rather than the row's own edtAmount.
                        setupAmountField(includeDebitCardItem.edtCardAmount)
                        viewInfo?.hide()
                    } else {
                        // The info view shows for every non-card method except Cash and a wallet
                        // whose applicable amount is 0; a null amount counts as 0.
                        if (paymentMethods?.get(selectedPosition)?.category != "Cash" && (paymentMethods?.get(
                                selectedPosition
                            )?.category != "LPL Wallet" || (paymentMethods?.get(
                                selectedPosition
                            )?.walletApplicableAmount
                                ?: 0f) != 0f)
                        ) {
                            viewInfo?.showView()
                        } else {
                            viewInfo?.hide()
                        }
                        setupAmountField(edtAmount)

                    }
                }
            }

            if(pmethod.category=="LPL Wallet") {
             // A wallet row is enabled only when status is 1 and either its balance or its applied
             // amount is positive. Other rows need only status 1.
             holder.itemView.isEnabled=(pmethod.status==1) && ((pmethod.availableBalance ?: 0f) > 0f || (pmethod.walletAppliedAmount ?: 0f) > 0f)
            }else holder.itemView.isEnabled=pmethod.status==1
            // Disabled rows are drawn at half opacity.
            if (holder.itemView.isEnabled) {
                holder.itemView.alpha = 1.0f
            } else {
                holder.itemView.alpha = 0.5f
            }

        }
    }
}
