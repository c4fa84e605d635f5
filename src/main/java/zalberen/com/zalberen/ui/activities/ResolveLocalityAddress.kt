/*
 * Runs in two stages against master data. If the address names a city, the city is found through
 * the activity's lookup or else the first remote alias result, and city and state are written to
 * the form. Next, localities are queried using the form's city and state text, the lowercased
 * locality and the coordinates, and the first hit fills the locality, state, city and card title.
 * Last, selectedCity is resolved from that hit if it is still unset.
 */
package zalberen.com.zalberen.ui.activities

import app.api.MasterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.Result2
import java.util.Locale
import zalberen.com.zalberen.data.LocalityAddress
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity

/**
 * Fills the city, state and locality fields from [address], looking the city and the
 * locality up in the master data when they are not known yet.
 */
internal suspend fun resolveLocalityAddress(
    address: LocalityAddress,
    activity: AddAddressActivity,
    locality: String?,
) {
    // State is set only together with a resolved city, so it is non-null whenever the city block
    // below writes to the form.
    var state: StateEntity? = null
    address.city?.let { cityName ->
        var city = AddAddressActivity.findCity(activity, cityName, locality)
        if (city != null) {
            state = StateEntity(city.stateId, city.stateName)
        } else {
            // This remote fallback uses only the first alias result, and any non-success result
            // leaves city null.
            val fetchCityAliases = MasterRepository.getCityAliases(cityName, null, null, 2034)
            if (fetchCityAliases is Result2.Success) {
                val cityResponse = fetchCityAliases.responseData
                if (cityResponse != null && !cityResponse.data?.result.isNullOrEmpty()) {
                    val firstCity = cityResponse.data?.result?.firstOrNull()
                    if (firstCity != null) {
                        // Missing ids become -1, a missing name becomes an empty string, and a
                        // missing pin-code flag becomes 0.
                        city = CityEntity(
                            stateId = firstCity.stateId ?: -1,
                            cityId = firstCity.cityId ?: -1,
                            cityName = firstCity.cityName ?: "",
                            pinCodeEnabled = firstCity.pinCodeEnabled ?: 0
                        )
                        state = StateEntity(firstCity.stateId ?: -1, firstCity.stateName ?: "")
                    }
                }
            }
        }

        if (city != null) {
            // The selected city and state and their input fields are updated on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                activity.selectedCity = city
                activity.binding.cityInput.setText(city.cityName)
                activity.selectedState = state
                activity.binding.stateInput.setText(state?.stateName)
            }
        }
    }

    // Without a state in the field or a fallback state name there is nothing to look up.
    val stateText = activity.binding.stateInput.text
    if (stateText?.trim()?.isNotEmpty() != true && locality.isNullOrEmpty()) {
        return
    }

    val cityText = activity.binding.cityInput.text?.toString()?.trim()
    val enteredState = activity.binding.stateInput.text?.toString()?.trim()
    // A blank state field falls back to the locality argument; for example, with the field empty
    // and locality X, X is sent as the state name.
    val stateName =
        if (enteredState.isNullOrEmpty()) {
            locality
        } else {
            activity.binding.stateInput.text?.toString()?.trim()
        }
    // A missing locality becomes an empty query string.
    val query = address.locality?.trim()?.lowercase(Locale.ROOT) ?: ""

    val response = MasterRepository.fetchLocalities(
        cityText,
        stateName,
        query,
        address.latitude,
        address.longitude
    )
    // A failure, a null payload or an empty result list ends the call with no change.
    if (response !is Result2.Success) return
    val localityResponse = response.responseData ?: return
    val firstLocality = localityResponse.data?.result?.firstOrNull() ?: return

    // A different locality name, compared ignoring case, is accepted only when both coordinates
    // are present: juhu against Juhu passes, while another name without a latitude returns.
    if (firstLocality.localityName?.equals(address.locality, ignoreCase = true) != true) {
        if (address.latitude.isNullOrEmpty() || address.longitude.isNullOrEmpty()) return
    }

    withContext(Dispatchers.Main) {
        // When the view model is initialized, only an empty locality field is filled and city and
        // state are kept; otherwise locality and state are overwritten and the city is filled only
        // if blank.
        if (activity.addressViewModel.isInitialized) {
            if (activity.binding.localityInput.text.isNullOrEmpty()) {
                activity.binding.localityInput.setText(firstLocality.localityName)
                activity.binding.cardTitle.setText(firstLocality.localityName)
            }
        } else {
            activity.binding.localityInput.setText(firstLocality.localityName)
            if (activity.binding.cityInput.text.isNullOrEmpty()) {
                activity.binding.cityInput.setText(firstLocality.cityName)
            }
            activity.binding.stateInput.setText(firstLocality.stateName)
            activity.binding.cardTitle.setText(firstLocality.localityName)
        }
    }

    // This runs after the form update and only when the city stage found nothing, using the hit's
    // city and state names.
    if (activity.selectedCity == null) {
        activity.selectedCity = AddAddressActivity.findCity(
            activity,
            firstLocality.cityName,
            firstLocality.stateName
        )
        activity.selectedCity?.let {
            activity.selectedState = StateEntity(it.stateId, it.stateName)
        }
    }
}
