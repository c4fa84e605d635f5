/*
 * Checks whether the device's current position lies in a known city and, if so, reloads the lab
 * list for it. match reverse-geocodes the coordinates to at most one address, then compares its
 * locality and admin area with every cached city's name, aliases and state. A match stores the
 * address coordinates on the activity and in login preferences, retitles the list when a price
 * filter is active, and restarts lab fetching; no match shows a mismatch alert.
 */
package app.listeners2

import android.location.Geocoder
import android.widget.TextView
import app.helpers.SecurePreferences
import base.BaseActivity.Companion.showAlertDialog
import app.location.LocationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.ui.activities.LabListActivity
import java.util.Locale

internal class LabListCityMatcher(
    private val activity: LabListActivity,
    private val latLng: LocationState.LocationData
) {
    suspend fun match() {
        // Geocoder errors yield an empty list, which, like a null result, makes match return
        // without the alert, though the city table is still read first.
        val addresses = try {
            Geocoder(activity, Locale.getDefault()).getFromLocation(
                latLng.latitude,
                latLng.longitude,
                1
            )
        } catch (throwable: Throwable) {
            emptyList()
        }
        val cityDatabaseEntityList = withContext(Dispatchers.Default) {
            PatientDatabase.getInstance(activity).cityDAO().getCitiesList()
        }
        if (addresses.isNullOrEmpty()) {
            return
        }
        val address = addresses.first()
        val cityName = address.locality
        var isLocationNotMatched = true
        for (cityDatabaseEntity in cityDatabaseEntityList) {
            val cityAliases = cityDatabaseEntity.cityNameAlias.split("|")
            // Besides the name or case-sensitive alias test, a match needs the state name to equal
            // the address admin area ignoring case, so a same-named city in another state is
            // rejected.
            if ((cityName.equals(
                    cityDatabaseEntity.cityName,
                    ignoreCase = true
                ) || cityAliases.contains(cityName))
                && cityDatabaseEntity.stateName.equals(address.adminArea, ignoreCase = true)
            ) {
                isLocationNotMatched = false
                activity.cityLatitude = address.latitude.toString()
                activity.cityLongitude = address.longitude.toString()
                SecurePreferences.getLogin()
                    .putString("cityLatitude", address.latitude.toString())
                SecurePreferences.getLogin()
                    .putString("cityLongitude", address.longitude.toString())
                val matchedCityName = cityDatabaseEntity.cityName
                activity.cityLatitude = address.latitude.toString()
                activity.cityLongitude = address.longitude.toString()
                // isPriceFilter is cleared after the first match, so any further matching rows
                // skip this block but still reset and refetch the labs.
                if (activity.viewModel.isPriceFilter) {
                    activity.cityName = matchedCityName
                    activity.stateName = address.adminArea
                    activity.currentPage = 1
                    (activity.binding.toolbarBinding.toolbarTitle as TextView).text = matchedCityName
                }
                activity.resetLabList()
                activity.fetchLabs()
                activity.viewModel.isPriceFilter = false
            }
        }
        // The mismatch alert appears only when no row matched, and it is shown from the main
        // dispatcher.
        if (isLocationNotMatched) {
            withContext(Dispatchers.Main) {
                showAlertDialog(
                    activity,
                    activity.getString(R.string.lpl_mismatch_city_current_location),
                    activity.getString(R.string.ok),
                    "",
                    LabListSearchCallback(activity)
                )
            }
        }
    }
}
