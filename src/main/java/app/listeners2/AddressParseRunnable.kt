package app.listeners2

import zalberen.com.zalberen.data.LocalityAddress
import zalberen.com.zalberen.network.response.geocoding.ResultsItem
import zalberen.com.zalberen.ui.activities.AddAddressActivity

/**
 * Reads the first geocoding result into a LocalityAddress off the UI thread and applies it to the
 * screen (applyLocality posts the field fill to the UI thread). Components are matched by type as
 * for a picked place; a later component of the same type overwrites an earlier one.
 */
class AddressParseRunnable(
    private val activity: AddAddressActivity,
    private val results: List<ResultsItem?>
) : Runnable {
    override fun run() {
        val result = results.firstOrNull() ?: return
        val address = LocalityAddress()
        address.address = result.formattedAddress
        address.latitude = result.geometry?.location?.lat?.toString()
        address.longitude = result.geometry?.location?.lng?.toString()
        result.addressComponents?.forEach { component ->
            val types = component?.types.orEmpty()
            when {
                types.contains("premise") -> address.street = component?.longName
                types.contains("sublocality_level_1") -> address.locality = component?.longName
                types.contains("locality") -> address.city = component?.longName
                types.contains("administrative_area_level_1") -> address.state = component?.longName
                types.contains("country") -> {
                    address.country = component?.longName
                    address.countryCode = component?.shortName
                }
                types.contains("postal_code") -> address.pincode = component?.longName
                types.contains("sublocality_level_2") -> address.area = component?.longName
            }
        }
        activity.localityAddresses.clear()
        activity.localityAddresses.add(address)
        activity.applyLocality(address)
    }
}
