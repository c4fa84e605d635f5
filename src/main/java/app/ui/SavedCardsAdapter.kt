/*
 * Drives a card-payment list that has one row per saved card, then a single row for entering a new
 * card; selectedPosition decides which row is expanded. Binding the selected row writes into the
 * shared DebitCreditCard `card`. A saved row marks it as saved and copies in the card item and the
 * security code typed so far. The add-card row marks it as not saved, fills its inputs from it and
 * attaches text watchers built around it. Each watcher is kept in its input's tag, so a rebind
 * swaps it rather than stacking another. Selection state is only applied during a bind, so changes
 * to selectedPosition show only on rebound rows.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FormInputBinding
import app.databinding.InputWithIconsBinding
import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.CardsItem
import zalberen.com.zalberen.models.DebitCreditCard
import zalberen.com.zalberen.ui.custom.LplTextInputLayout

class SavedCardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null shows only the add-card row. Otherwise the add-card row follows the last card.
     */
    var cards: List<CardsItem>? = null
    /**
     * No-op defaults, so both callbacks can be invoked without null checks.
     */
    var onCardSelected: (CardsItem) -> Unit = EmptyCardItemCallback
    var onCardNumberChanged: (String) -> Unit = EmptyStringCallback

    /**
     * Adapter position of the expanded row. Index cards.size, or 0 when cards is null, selects the
     * add-card row.
     */
    var selectedPosition = 0
    /**
     * Shared model updated during binds. While it is null, the add-card inputs are neither filled
     * nor watched, and saved-row binds skip their writes.
     */
    var card: DebitCreditCard? = null
    /**
     * When set, the next bind of the add-card row empties its security code input once.
     */
    var clearCvvPending = false

    override fun getItemViewType(position: Int): Int {
        // Example: with three cards, positions 0 to 2 are saved cards and position 3 is the
        // add-card row. An empty list puts the add-card row at 0.
        if ((cards == null && position == 0) || (cards != null && position == cards?.size)) {
            return VIEW_TYPE_ADD_CARD
        }

        return VIEW_TYPE_SAVED_CARD
    }

    override fun getItemCount(): Int {
        return if (cards == null) {
            1
        } else {
            /* Additional view at bottom for add card option */
            cards!!.size + 1
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            VIEW_TYPE_SAVED_CARD -> {
                val view = layoutInflater.inflate(R.layout.row_saved_card_item, viewGroup, false)
                // Each lookup throws when the row is created if the layout lacks the ID, instead
                // of failing later in a bind.
                val edtSavedCvv: EditText = findRequiredView(view, R.id.edtSavedCvv)
                val ivRemoveCard: AppCompatImageView = findRequiredView(view, R.id.ivRemoveCard)
                val ivSelect: AppCompatImageView = findRequiredView(view, R.id.ivSelect)
                val tilSavedCardCvv: LplTextInputLayout = findRequiredView(view, R.id.tilSavedCardCvv)
                val tvCardExpiry: TextView = findRequiredView(view, R.id.tvCardExpiry)
                val tvCardName: TextView = findRequiredView(view, R.id.tvCardName)
                val tvSavedCardNo: AppCompatTextView = findRequiredView(view, R.id.tvSavedCardNo)
                // The row layout's root must be a ConstraintLayout, or this cast throws.
                SavedCardHolder(
                    InputWithIconsBinding(
                        view as ConstraintLayout,
                        edtSavedCvv,
                        ivRemoveCard,
                        ivSelect,
                        tilSavedCardCvv,
                        tvCardExpiry,
                        tvCardName,
                        tvSavedCardNo
                    )
                )
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.row_add_card_item, viewGroup, false)
                val etCvv: EditText = findRequiredView(view, R.id.etCvv)
                val etCvvNewCard: EditText = findRequiredView(view, R.id.etCvvNewCard)
                val etEnterCardNumber: EditText = findRequiredView(view, R.id.etEnterCardNumber)
                val etNameOnCard: EditText = findRequiredView(view, R.id.etNameOnCard)
                val groupViews: Group = findRequiredView(view, R.id.groupViews)
                val ivAddCardSelect: AppCompatImageView = findRequiredView(view, R.id.ivAddCardSelect)
                // These results are unused. The calls only require the views to exist in the
                // add-card layout.
                findRequiredView<LinearLayout>(view, R.id.llExpiryDate)
                findRequiredView<LplTextInputLayout>(view, R.id.tilCvv)
                findRequiredView<LplTextInputLayout>(view, R.id.tilEnterCardNumber)
                findRequiredView<LplTextInputLayout>(view, R.id.tilExpiryDate)
                findRequiredView<LplTextInputLayout>(view, R.id.tilNameOnCard)
                findRequiredView<TextView>(view, R.id.tvAddCard)
                val tvSaveCard: AppCompatTextView = findRequiredView(view, R.id.tvSaveCard)
                AddCardHolder(
                    FormInputBinding(
                        view as ConstraintLayout,
                        etCvv,
                        etCvvNewCard,
                        etEnterCardNumber,
                        etNameOnCard,
                        groupViews,
                        ivAddCardSelect,
                        tvSaveCard
                    )
                )
            }
        }
    }

    // Looks up a child of an inflated row and fails the way a generated view binding does
    private fun <T : View> findRequiredView(root: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
    }

    inner class SavedCardHolder(val binding: InputWithIconsBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AddCardHolder(val binding: FormInputBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Registered once per holder, so it stays on the card-number input across rebinds, next to
         * the watcher swapped in each bind.
         */
        init {
            binding.thirdInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        // Fires only when the text is exactly seven characters long, and passes it
                        // on with spaces removed. For example, "1234 56" is sent as "123456".
                        // Typing past seven does not fire again until the length is back at seven.
                        if (length == 7) {
                            onCardNumberChanged(
                                toString().replace(
                                    " ",
                                    ""
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Saved rows are filled from cards. The add-card row is filled from card, then gets its
     * selection state and click listeners.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SavedCardHolder) {
            bindSavedCardRow(viewHolder, position)
        } else if (viewHolder is AddCardHolder) {

            // This runs before the watchers are swapped below, so a security-code watcher left by
            // an earlier bind still sees the cleared text.
            if(clearCvvPending) {
                viewHolder.binding.firstInput?.text?.clear()
                clearCvvPending = false
            }

            // A local copy allows a non-null block over a mutable property.
            val cardInputValue = card

            // With no card, the inputs keep their current text and get no new watchers, but the
            // selection state and listeners below still apply.
            cardInputValue?.run {
                with(viewHolder.binding) {

                    // Attached before setText, so this watcher also receives the restored number.
                    // Each input drops the watcher of an earlier bind first, so a rebound row keeps one each.
                    (thirdInput.tag as? TextWatcher)?.let { thirdInput.removeTextChangedListener(it) }
                    thirdInput?.addTextChangedListener(CardNumberWatcher(
                        this@run
                    ).also { thirdInput.tag = it })

                    thirdInput?.setText(this@run.cardNumber)
                    // Puts the cursor after the restored number.
                    thirdInput?.setSelection(thirdInput?.text?.length ?: 0)

                    (secondInput.tag as? TextWatcher)?.let { secondInput.removeTextChangedListener(it) }
                    // The old expiry watcher is already removed, and the new one is only added
                    // after setText, so the restored date reaches no watcher. For example, month
                    // 07 and year 27 show as 07/27. The field is left as is when either part is
                    // empty.
                    if (this@run.cardExpYear.isNotEmpty() && this@run.cardExpMonth.isNotEmpty()) {
                        val expiryDateStr =
                            String.format("%s/%s", this@run.cardExpMonth, this@run.cardExpYear)
                        secondInput?.setText(expiryDateStr)
                    }

                    secondInput?.addTextChangedListener(ExpiryDateWatcher(
                        this@run
                    ).also { secondInput.tag = it })

                    (firstInput.tag as? TextWatcher)?.let { firstInput.removeTextChangedListener(it) }
                    firstInput?.addTextChangedListener(CardSecurityCodeWatcher(
                        this@run
                    ).also { firstInput.tag = it })

                    (fourthInput.tag as? TextWatcher)?.let { fourthInput.removeTextChangedListener(it) }
                    fourthInput?.setText(this@run.nameOnCard)
                    fourthInput?.addTextChangedListener(CardNameWatcher(
                        this@run
                    ).also { fourthInput.tag = it })
                }
            }

            with(viewHolder.binding) {

                // Only the row at selectedPosition shows its select icon as selected and its input
                // group expanded.
                inputIcon?.isSelected = if (viewHolder.bindingAdapterPosition == selectedPosition){
                    true
                } else {
                    false
                }
                if(viewHolder.bindingAdapterPosition == selectedPosition) {
                    // Selecting the add-card row marks the shared card as not saved.
                    // bindSavedCardRow sets this back to true when a saved row is the selected
                    // one.
                    card?.isSavedCard = false
                    inputGroup?.showView()
                }else {
                    inputGroup?.hide()
                }

                // Listeners are set anew on each bind, replacing the earlier ones, and each gets
                // this adapter and the holder.
                inputIcon?.setOnClickListener(CardClickListener(
                    this@SavedCardsAdapter,
                    viewHolder
                ))

                inputTitle.setOnClickListener(SelectionClickListener(
                    this@SavedCardsAdapter,
                    viewHolder,
                    0
                ))
            }

        }
    }

    /**
     * Fills a saved-card row from cards[position]. A null list leaves the row untouched.
     */
    private fun bindSavedCardRow(viewHolder: SavedCardsAdapter.SavedCardHolder, position: Int) {
        cards?.get(position)?.let { card ->
            with(viewHolder.binding) {
                counterText?.text = String.format(
                    "%s - %s",
                    card.cardIssuer,
                    card.cardNumber
                )

                // Month and year are shown as stored, for example "Expires 07 / 27".
                helperText?.text = String.format(
                    "Expires %s / %s",
                    card.cardExpMonth,
                    card.cardExpYear
                )

                // Falls back to the nickname when no name on card is set.
                errorText?.text = card.nameOnCard ?: card.nickname

                // For the selected saved row, the shared card records this item and the security
                // code already typed into the row. The row's security code input is then shown and
                // watched.
                if (viewHolder.bindingAdapterPosition == selectedPosition) {
                    this@SavedCardsAdapter.card?.isSavedCard = true
                    this@SavedCardsAdapter.card?.cardsItem = card
                    // Captured at bind time. Later typing reaches the adapter through the watcher
                    // attached below.
                    this@SavedCardsAdapter.card?.cardSecurityCode = inputField.text.toString()
                    inputLayout?.showView()
                    // The CVV watcher of an earlier bind is removed first, so a rebound row keeps one.
                    (inputField.tag as? TextWatcher)?.let { inputField.removeTextChangedListener(it) }
                    // This watcher gets the adapter rather than a card, unlike the add-card
                    // watchers.
                    inputField?.addTextChangedListener(CardSecurityCodeWatcher2(
                        this@SavedCardsAdapter
                    ).also { inputField.tag = it })
                } else {
                    inputLayout?.hide()
                }

                // Set on every bind with this adapter, the holder and 0, replacing the previous
                // listener.
                trailingIcon?.setOnClickListener(AdapterClickListener(
                    this@SavedCardsAdapter,
                    viewHolder,
                    0
                ))

                // Passes the card captured at this bind, not whatever is at the row's position
                // when clicked.
                leadingIcon?.setOnClickListener { onCardSelected(card) }

                // Recomputed on each bind because holders are recycled between selected and
                // unselected rows.
                trailingIcon?.isSelected =
                    if (viewHolder.bindingAdapterPosition == selectedPosition) {
                        true
                    } else {
                        false
                    }
            }
        }
    }

    /**
     * No-op defaults for the two callbacks above.
     */
    object EmptyStringCallback : (String) -> Unit {
        override fun invoke(value: String) {}
    }

    object EmptyCardItemCallback : (CardsItem) -> Unit {
        override fun invoke(value: CardsItem) {}
    }

    companion object {
        /**
         * onCreateViewHolder treats any type other than VIEW_TYPE_SAVED_CARD as an add-card row.
         */
        const val VIEW_TYPE_ADD_CARD = 0
        const val VIEW_TYPE_SAVED_CARD = 1
    }
}
