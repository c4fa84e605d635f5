/*
 * Lists state names from a replaceable states list and reports the tapped state through
 * onStateSelected, which starts as a no-op. Both binding and clicks index into states, so swapping
 * the list affects later binds and clicks.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.inflateView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.master.StateEntity

class StateListAdapter(stateList: List<StateEntity>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var states: List<StateEntity> = stateList
    var onStateSelected: (StateEntity) -> Unit = NoOpStateCallback

    override fun getItemCount(): Int {
        return states.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StateViewHolder
        val state = states[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tvCityName).text = state.stateName
    }

    /**
     * The second argument is unused; every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val rowView = parent.inflateView(R.layout.layout_city_bottom_sheet_item)
        return StateViewHolder(rowView)
    }

    inner class StateViewHolder(rowView: View): RecyclerView.ViewHolder(rowView) {
        init {
            rowView.setOnClickListener {
                // The position is read at click time, so it follows any moves since the row was
                // bound.
                val state = states[bindingAdapterPosition]
                onStateSelected(state)
            }
        }
    }
}
