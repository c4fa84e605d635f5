package app.location

import com.google.android.gms.common.api.ApiException

/**
 * Location data Models
 */
sealed class LocationState {

    /**
     * Location access is denied, ask for permission.
     */
    data class LocationPermission(val isPermissionRequired: Boolean = true) : LocationState()

    /**
     * Location access is denied
     */
    data class LocationPermissionDenied(val message: String? = "Permissions denied") : LocationState()

    /**
     * Show in progress UI, maybe with existing data.
     */
    data class LocationInProgress(val data: Any? = null) : LocationState()

    /**
     * Show data.
     */
    data class LocationData(val latitude: Double, val longitude: Double) : LocationState()

    /**
     * Resolution needed
     */
    data class LocationResolvable(val exception: ApiException) : LocationState()

    /**
     * Show location access failure message.
     */
    data class LocationFailure(val message: String? = null) : LocationState()
}
