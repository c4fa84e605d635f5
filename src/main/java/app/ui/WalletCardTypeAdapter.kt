/*
 * Shows a fixed list of card type names written into the code, one name per row. Each row is
 * inflated from the horizontal wallet transaction layout. The list size sets the row count, and
 * each row shows the name at its position.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.inflateView
import zalberen.com.zalberen.R

class WalletCardTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val cardTypes = arrayListOf(
		"Nova Care card",
		"Parents Wellness",
		"Sr.Citizen officer",
		"Nova Care card",
		"Parents Wellness",
		"Sr.Citizen officer"
	)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = parent.inflateView(R.layout.row_wallet_transaction_horizontal_item)
		return WalletCardViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val walletCardViewHolder = holder as WalletCardViewHolder
		val cardType = cardTypes[position]

		// If the inflated layout has no tvWalletCardType view, the row is left as inflated.
		walletCardViewHolder.itemView.findViewById<TextView>(R.id.tvWalletCardType)?.let {
			it.text = cardType
		}

	}

	override fun getItemCount(): Int {
		return cardTypes.size
	}

	inner class WalletCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	}
}
