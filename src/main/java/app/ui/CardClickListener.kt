/*
 * Toggles a card row's selection in SavedCardsAdapter, and when the tap deselects, wipes the card
 * details held in the adapter's card before redrawing every row.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardClickListener(
    private val owner: SavedCardsAdapter,
    private val holder: SavedCardsAdapter.AddCardHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {

        (if (owner.selectedPosition == holder.bindingAdapterPosition) RecyclerView.NO_POSITION else holder.bindingAdapterPosition).also { owner.selectedPosition = it }
        if (owner.selectedPosition == RecyclerView.NO_POSITION) {
            owner.card?.let { debitCard ->
                debitCard.isSavedCard = false
                debitCard.cardsItem = null
                debitCard.cardSecurityCode = null
                debitCard.cardExpMonth = ""
                debitCard.cardExpYear = ""
                debitCard.nameOnCard = ""
                debitCard.cardNumber = ""
            }
        }
        owner.notifyDataSetChanged()
    }
}
