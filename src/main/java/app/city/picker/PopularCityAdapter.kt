/*
 * Shows popular cities in a RecyclerView and narrows them by a text query. submitCities refills
 * the master list and resets the shown list to it. CityFilter builds a matching subset from the
 * master list, and publishResults swaps that subset into visibleCities, which the item count and
 * binding read. Each row shows the city name, an icon that follows the city's own selection, and
 * an indicator that also lights when any sub-city is selected.
 */
package app.city.picker

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.RowPopularCityBinding
import app.questions.inflateView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.PopularCities

class PopularCityAdapter :
    RecyclerView.Adapter<PopularCityAdapter.CityViewHolder>(),
    Filterable {

    /**
     * Master list, cleared and refilled in place so that any reference to it sees the new cities.
     */
    private val allCities = arrayListOf<PopularCities>()
    /**
     * Starts as the same list object as allCities, so it mirrors submitCities' contents until a
     * filter publishes a subset.
     */
    var visibleCities: List<PopularCities> = allCities
    var onCityClick: (PopularCities, Int) -> Unit = DefaultCityClickListener

    /** Replaces the cities; a filtered view is reset to show them all. */
    fun submitCities(list: List<PopularCities>) {
        allCities.clear()
        allCities.addAll(list)
        visibleCities = allCities
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return CityFilter()
    }

    inner class CityFilter : Filter() {
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            visibleCities = filterResults?.values as List<PopularCities>
            notifyDataSetChanged()
        }

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val query = charSequence?.toString() ?: ""
            // An empty or null query returns the master list itself, which undoes any earlier
            // filter.
            val cities = if (query.isEmpty()) allCities
            else {
                // A city matches by its own name or by the name of any of its sub-cities
                allCities.filter {
                    // Matching ignores case, so "pun" matches "Pune". A null subCities list or a
                    // null sub-city name counts as no match.
                    it.cityName.contains(query, true) || (it.subCities?.any { city ->
                        val name = city.cityName
                        name != null && name.contains(query, true)
                    } ?: false)
                }
            }
            return FilterResults().apply {
                values = cities
            }
        }
    }

    override fun getItemCount() = visibleCities.size

    override fun onBindViewHolder(holder: CityViewHolder, pos: Int) {
        // A position beyond the shown list binds nothing and leaves the row's old content in
        // place.
        if (pos < visibleCities.size) {
            val item = visibleCities[pos]
            holder.binding.cityName.text = item.cityName
            holder.binding.rootView.setOnClickListener(PopularCityClickListener(item, this, holder))
            // The indicator lights when the city or any of its sub-cities is selected, while the
            // icon below follows only the city's own flag.
            holder.binding.indicator.isSelected = item.isSelected || item.subCities?.any { it.isSelected } ?: false
            holder.binding.cityName.setCompoundDrawablesWithIntrinsicBounds(if (item.isSelected) item.selectedIcon else item.unSelectedIcon, 0, 0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = parent.inflateView("parent", R.layout.row_popular_city, parent, false)
        val layout = view as FrameLayout
        // If the text view is missing, inflation fails and the message names the resource.
        val cityName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_city_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_city_name)
            )
        val binding = RowPopularCityBinding(layout, layout, cityName)
        return CityViewHolder(binding)
    }

    inner class CityViewHolder(val binding: RowPopularCityBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    object DefaultCityClickListener : (PopularCities, Int) -> Unit {
        override fun invoke(p1: PopularCities, p2: Int) {

        }
    }
}
