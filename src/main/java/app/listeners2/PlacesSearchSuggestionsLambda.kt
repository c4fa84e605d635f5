/*
 * Shows search suggestions in the places list. Null suggestions and suggestions without a place
 * are dropped, and a null list is submitted as null.
 */
package app.listeners2

import com.here.sdk.search.Suggestion
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class PlacesSearchSuggestionsLambda(
    val activity: PlacesSearchActivity
) : Function1<List<Suggestion?>?, Unit> {
    override fun invoke(suggestions: List<Suggestion?>?) {
        activity.placesAdapter.submitList(suggestions?.mapNotNull { suggestion -> suggestion?.place })
    }
}
