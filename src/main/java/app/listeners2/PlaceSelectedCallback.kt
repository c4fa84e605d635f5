/*
 * Returns the picked place with RESULT_OK, putting the compact serialized place under address and
 * this activity's class name under fromScreen, and then finishes the search screen.
 */
package app.listeners2

import android.app.Activity
import android.content.Intent
import com.here.sdk.search.Place
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class PlaceSelectedCallback(val activity: PlacesSearchActivity) : (Place) -> Unit {
    override fun invoke(place: Place) {
        val intent = Intent()
        intent.putExtra("fromScreen", activity.javaClass.name)
        intent.putExtra("address", place.serializeCompact())
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
