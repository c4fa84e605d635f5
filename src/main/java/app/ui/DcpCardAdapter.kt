/*
 * A generic RecyclerView adapter that shows two nested levels with one class: an outer list of
 * DcpTestItem rows, each holding an inner list driven by a fresh DcpCardAdapter<BalanceItem> over
 * that item's balance. getItemViewType maps each item's runtime type to a layout,
 * onCreateViewHolder inflates it, and onBindViewHolder branches on the same type to fill the row.
 * Items of any other type get the first layout and are left unbound.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.dcp.availableTest.BalanceItem
import zalberen.com.zalberen.network.response.dcp.availableTest.DcpTestItem

import app.helpers.inflateView

class DcpCardAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Null shows no rows; after replacing the list a caller must call a notify method, as the
     * nested case below does.
     */
    var items: List<T>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type is checked with a star projection because the view holder is an inner
        // class of the generic adapter.
        if(holder is DcpCardAdapter<*>.DcpCardViewHolder){
            val data = items?.get(position)
            if(data is DcpTestItem){
              val cardListView = holder.itemView.findViewById<RecyclerView>(R.id.rvDcpCardList)
                cardListView?.apply { 
                    // A new inner adapter is built on every bind, so the nested list always
                    // matches the current item's balance.
                    val cardAdapter = DcpCardAdapter<BalanceItem>()
                    cardAdapter.items = data.balance
                    cardAdapter.notifyDataSetChanged()
                    this.adapter = cardAdapter
                }
                val availableItemsLabel = holder.itemView.findViewById<TextView>(R.id.tvAvailableTestCount)
                availableItemsLabel?.text = data.dcpCardId

            }else if(data is BalanceItem){
                val cardLabel = holder.itemView.findViewById<TextView>(R.id.tvCardNumberValue)
                cardLabel?.text = data.itemName
                val cardExpiry = holder.itemView.findViewById<TextView>(R.id.tvExpiryDate)
                cardExpiry?.text = data.openTestsCount?.toString()
                
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            1->{
                DcpCardViewHolder(parent.inflateView(R.layout.layout_subscription_item))
            }
            2->{
                DcpCardViewHolder(parent.inflateView(R.layout.dcp_card_item))
            }else->{
              DcpCardViewHolder(parent.inflateView(R.layout.dcp_card_item))
            }
        } 
    }

    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)
        return when (item) {
            is DcpTestItem -> {
                1
            }
            is BalanceItem -> {
                2
            }
            else -> {
                1
            }
        }
    }

    inner class DcpCardViewHolder(view: View): RecyclerView.ViewHolder(view)
    

}
