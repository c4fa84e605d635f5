package app.listeners2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

/**
 * Opens Google Maps turn-by-turn navigation to the given coordinates.
 */
class MapNavigationClickListener(
    private val latitude: String?,
    private val longitude: String?,
    private val activity: VisitLabDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            // Invalid latitude/longitude
            CommonUtils.showLongToast(
                activity,
                activity.getString(R.string.invalid_destination_message)
            )
        } else {
            // Only emptiness is checked before this. For example, "28.6" and "77.2" become
            // "google.navigation:q=28.6,77.2".
            val gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude)

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Make the Intent explicit by setting the Google Maps package
            mapIntent.setPackage("com.google.android.apps.maps")
            // Attempt to start an activity to open the Maps application
            try {
                // Because the package is fixed, a device without Google Maps throws here instead
                // of showing a chooser. The catch turns that into a toast.
                activity.startActivity(mapIntent)
            } catch (e: ActivityNotFoundException) {
                // Google Maps app could not be opened
                CommonUtils.showLongToast(activity, activity.getString(R.string.install_map_message))
            }
        }
    }
}
