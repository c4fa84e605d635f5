package app.listeners2

import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class PlacesListSubmitLambda(
    private val activity: PlacesSearchActivity
) : (List<Place?>?) -> Unit {
    override fun invoke(places: List<Place?>?) {
        // The list is handed to the adapter as given, including null.
        activity.placesAdapter.submitList(places)
    }
}
