/*
 * Reverse-geocodes one LatLng and publishes the outcome through the AddressViewModel: isLoading
 * goes true, the lookup runs, then the address list and isLoading false are posted.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import zalberen.com.zalberen.viewmodel.AddressViewModel

class ReverseGeocodeLambda(
    private val viewModel: AddressViewModel,
    private val location: LatLng
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.postValue(true)
        // A failed lookup yields an empty list; a missing context yields null.
        val addresses: List<Address>? = try {
            val applicationContext: Context? = viewModel.getApplication<Application>().applicationContext
            if (applicationContext != null) {
                // Only one result is asked for, so at most one address comes back.
                Geocoder(applicationContext).getFromLocation(location.latitude, location.longitude, 1)
            } else {
                null
            }
        } catch (e: Throwable) {
            emptyList()
        }
        if (addresses != null) {
            // The first address gets the requested coordinates written back, so its position
            // matches the input rather than the geocoder's own.
            val address: Address? = addresses.firstOrNull()
            if (address != null) {
                address.longitude = location.longitude
                address.latitude = location.latitude
            }
        }
        // A cancelled lookup (the map moved on) posts nothing.
        if (!scope.isActive) return
        // Reached only while the scope is active; a cancelled run also leaves isLoading true.
        viewModel.addressList.postValue(addresses)
        viewModel.isLoading.postValue(false)
    }
}
