/*
 * Shows each city as one "name, state" row in a RecyclerView, building a LabelBinding by hand from
 * the inflated item layout for each holder.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LabelBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.master.CityEntity

class CityListAdapter(var cities: List<CityEntity>) :
    RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {

    var onCityClick: (CityEntity) -> Unit = {}

    inner class CityViewHolder(internal val binding: LabelBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            // The click listener is attached once, when the holder is created, and not again on
            // each bind.
            itemView.setOnClickListener(AdapterClickListener(this@CityListAdapter, this, 0))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CityViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_city_bottom_sheet_item, parent, false)
        // If tvCityName is missing, creation stops with its resource name in the message. The
        // layout root must be a ConstraintLayout for the cast below to succeed.
        val tvCityName = ViewBindings.findChildViewById<TextView>(view, R.id.tvCityName)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tvCityName)
            )
        return CityViewHolder(LabelBinding(view as ConstraintLayout, tvCityName))
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = cities[position]
        // For example, cityName "Pune" and stateName "Maharashtra" show as "Pune, Maharashtra".
        val formattedCityName = "${city.cityName}, ${city.stateName}"
        holder.binding.labelText.text = formattedCityName
    }

    /**
     * Reads cities live, so after replacing the list the adapter must be notified before the row
     * count changes on screen.
     */
    override fun getItemCount(): Int = cities.size

}
