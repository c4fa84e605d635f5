/*
 * Wraps a lambda as an OnSuccessListener for settings checks and forwards the possibly null
 * response unchanged.
 */
package app.location

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(private val callback: (LocationSettingsResponse?) -> Unit) :
    OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(result: LocationSettingsResponse?) {
        callback(result)
    }
}
