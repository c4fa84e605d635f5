/*
 * Resolves a geocoded address to one of the app's cities and applies it to the home screen. lookup
 * first reads the cached city table and compares the address locality with each city's name and
 * pipe-separated aliases. For a match it saves the city, state, data area and coordinates into
 * login preferences before notifying the activity. Only when no row matches does it query the
 * master service by alias, applying the first returned city the same way and also loading offers
 * for it. If neither source yields a city, the home screen is only refreshed.
 */
package app.listeners2

import android.location.Address
import app.download.callback.OfferCache
import app.helpers.AppPreferences
import app.helpers.SecurePreferences
import app.network.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.master.city.CityResponse
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

internal class CityFromAddressLookup(
    private val address: Address?,
    private val activity: HomeScreenActivity
) {
    suspend fun lookup() {
        // The city table is read before the null-address check, so a null address still costs one
        // database query and then returns with no change.
        val cityDatabaseEntities = withContext(Dispatchers.Default) {
            PatientDatabase.getInstance(activity).cityDAO().getCitiesList()
        }
        var isLocationFound = false
        var cityFoundOnline = false
        val addr = address ?: return
        val addrCityName: String? = addr.locality

        for (cityDatabaseEntity in cityDatabaseEntities) {
            // An alias field "A|B" yields ["A", "B"]; unlike the case-insensitive name comparison,
            // this alias check is case sensitive, so locality "a" does not match alias "A".
            val cityAliases = cityDatabaseEntity.cityNameAlias.split("|")
            // The loop does not stop at a match, so each matching row repeats the writes and
            // callbacks, and the last matching row is what stays in preferences.
            if (addrCityName.equals(
                    cityDatabaseEntity.cityName,
                    ignoreCase = true
                ) || cityAliases.contains(addrCityName)
            ) {
                isLocationFound = true
                activity.homeViewModel.message.value = cityDatabaseEntity.cityName
                // Header info is refreshed only when the activity's cityState is 0.
                if (activity.cityState == 0) {
                    activity.homeViewModel.updateHeaderInfo(activity.homeViewModel.patientItem)
                }
                val securePreferences = SecurePreferences.getLogin()
                securePreferences.putInt(cityDatabaseEntity.cityId, "cityId")
                securePreferences.putString("cityName", cityDatabaseEntity.cityName)
                securePreferences.putInt(cityDatabaseEntity.stateId, "stateId")
                securePreferences.putString("stateName", cityDatabaseEntity.stateName)
                securePreferences.putBoolean("cityidfilled", true)
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
                // A missing dataAreaId is stored as "live".
                AppPreferences.putString("dataAreaId", cityDatabaseEntity.dataAreaId ?: "live")
                var cityId = cityDatabaseEntity.cityId
                SecurePreferences.getLogin().putString(
                    "cityLatitude",
                    addr.latitude.toString() + ""
                )
                SecurePreferences.getLogin()
                    .putString("cityLongitude", addr.longitude.toString() + "")
                activity.homeViewModel.walletUpdated.value = true
                // These activity callbacks run only after all the preference writes above; unlike
                // the server path, no offers are loaded for a locally matched city.
                activity.onCityChanged(true, cityId)
                activity.refreshCityData(true, cityId)
            }
        }
        if (!isLocationFound) {
            // No local match: resolve the city on the server by its alias
            val cityResponse = withContext(Dispatchers.IO) {
                // Any exception becomes the block's value instead of being thrown; the as? cast
                // below turns it, or any result that is not a CityResponse, into null, which
                // counts as not found.
                try {
                    val apiManager = ApiManager.getMasterServiceDefault()
                    apiManager.getCityAlias(addrCityName, null, null)
                } catch (t: Exception) {
                    t
                }
            } as? CityResponse
            if (cityResponse != null) {
                val status = cityResponse.status
                val cityData = cityResponse.data?.result
                // Only status 200 with a non-empty result list is accepted, and only its first
                // entry is applied; a null cityId or stateId is stored as -1.
                if (status == 200 && cityData != null && cityData.isNotEmpty()) {
                    cityFoundOnline = true
                    val cityItem = cityData.firstOrNull()
                    activity.homeViewModel.message.value = cityItem?.cityName
                    val securePreferences = SecurePreferences.getLogin()
                    securePreferences.putInt(cityItem?.cityId ?: -1, "cityId")
                    securePreferences.putString("cityName", cityItem?.cityName)
                    securePreferences.putInt(cityItem?.stateId ?: -1, "stateId")
                    securePreferences.putString("stateName", cityItem?.stateName)
                    securePreferences.putBoolean("cityidfilled", true)
                    SecurePreferences.getLogin().putString(
                        "cityLatitude",
                        addr.latitude.toString() + ""
                    )
                    SecurePreferences.getLogin()
                        .putString("cityLongitude", addr.longitude.toString() + "")
                    var cityId = cityItem?.cityId ?: -1
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences()
                    }
                    AppPreferences.putString("dataAreaId", cityItem?.dataAreaId ?: "live")
                    activity.homeViewModel.walletUpdated.value = true
                    activity.onCityChanged(true, cityId)
                    activity.refreshCityData(true, cityId)
                    OfferCache.loadOffers(cityItem?.cityId)
                }
            }
            // This is reached after a network error, a non-200 status or an empty result, and the
            // home refresh is switched to the main dispatcher.
            if (!cityFoundOnline) {
                withContext(Dispatchers.Main) {
                    activity.refreshHome()
                }
            }
        }
    }

}
