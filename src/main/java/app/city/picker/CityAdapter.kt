/*
 * Shows CityItem rows and narrows them by a case-insensitive substring search on the city name.
 * allCities holds the full list, and filteredCities is what gets counted and bound. filteredCities
 * starts as the same list object as allCities, so submitted cities show before any search runs,
 * and CityFilter later replaces it with its matches. Each row shows the title-cased name, plus a
 * right-hand drawable when isSelected. Taps go to CityItemClickListener, which keeps the selection
 * and reports the city id through onCitySelected.
 */
package app.city.picker

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairBinding2
import app.helpers.CommonUtils
import app.questions.inflateView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.CityItem

/** Adapter for the searchable list of all cities. */
internal class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    val allCities = ArrayList<CityItem>()
    /**
     * After a search this points at the filter's result list, and an empty query sets it back to
     * allCities itself.
     */
    var filteredCities: List<CityItem> = allCities
    var onCitySelected: (Int?) -> Unit = NoOpCityIdAction

    @SuppressLint("NotifyDataSetChanged")
    fun submitCities(list: List<CityItem>) {
        // The list is refilled in place, so filteredCities still shares it unless a search has
        // replaced it.
        allCities.clear()
        allCities.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredCities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView("parent", R.layout.row_all_cities, parent, false)
            ?: throw NullPointerException("rootView")
        // The row's root view is the city name text itself
        val textView = view as AppCompatTextView
        val binding = TextPairBinding2(textView, textView, 1)
        return CityViewHolder(binding)
    }

    inner class CityViewHolder(val binding: TextPairBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CityViewHolder
        /**
         * A position past the end of filteredCities leaves the row as it was.
         */
        if (position < filteredCities.size) {
            val item = filteredCities[position]
            holder.binding.text.text = item.cityName?.let { CommonUtils.toTitleCase(it) }
            holder.binding.text.setCompoundDrawablesWithIntrinsicBounds(
                0, // left
                0,
                if (item.isSelected) R.drawable.ic_all_city_selected else 0, // right
                0 // bottom
            )
            holder.binding.root.setOnClickListener(CityItemClickListener(item, this, holder))
        }
    }

    override fun getFilter(): Filter = CityFilter()

    inner class CityFilter : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults {
            // A null query counts as empty and returns every city.
            val text = query?.toString() ?: ""
            val filtered = if (text.isEmpty()) {
                allCities
            } else {
                allCities.filter {
                    val cityName = it.cityName
                    // ignoreCase is true, so "ber" matches "Berlin", and a city with a null name
                    // never matches.
                    cityName != null && cityName.contains(text, true)
                }
            }
            return FilterResults().apply { values = filtered }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            filteredCities = results?.values as List<CityItem>
            notifyDataSetChanged()
        }
    }

    private object NoOpCityIdAction : (Int?) -> Unit {
        override fun invoke(cityId: Int?) {}
    }
}
