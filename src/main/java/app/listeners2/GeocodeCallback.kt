/*
 * Passes Geocoder results to a callback, giving only the first address, or null when the list is
 * empty.
 */
package app.listeners2

import android.location.Address
import android.location.Geocoder

class GeocodeCallback(private val callback: (Any?) -> Unit) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address?>) {
        callback(addresses.firstOrNull())
    }
}
