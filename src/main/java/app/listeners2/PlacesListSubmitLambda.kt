package app.listeners2

import com.here.sdk.search.Place
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class PlacesListSubmitLambda(
    private val activity: PlacesSearchActivity
) : (List<Place?>?) -> Unit {
    override fun invoke(places: List<Place?>?) {
        // A null list is handed to the adapter as null; null entries are left out.
        activity.placesAdapter.submitList(places?.filterNotNull())
    }
}
