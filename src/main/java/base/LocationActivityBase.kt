package base

import app.location.LocationState
import app.network.Result2

/**
 * Base of the screens that follow the device location (the add-address map). setupLocationListener
 * starts BaseActivity's location observer, whose callbacks arrive here under location names;
 * results of the screen's calls go to handleResult.
 */
abstract class LocationActivityBase : BaseActivity() {

    fun setupLocationListener() = observeLocation()

    /** A location fix arrived. */
    abstract fun onLocationChanged(location: LocationState.LocationData)

    /** The location could not be read (for example GPS was left off). */
    abstract fun onLocationError()

    /** Location permission was asked for, so no fix is coming yet. */
    abstract fun onLocationMissing()

    /** The user turned down the retry of the location request. */
    abstract fun onLocationSettingsDenied()

    /** The user declined the location permission prompt. */
    abstract fun onLocationPermissionDenied()

    /** Location updates are stopped. */
    open fun onLocationUpdatesStopped() = stopLocationTracking()

    override fun onLocationFound(location: LocationState.LocationData) = onLocationChanged(location)

    override fun onLocationUnavailable() = onLocationError()

    override fun onLocationRetry() = onLocationMissing()

    override fun onLocationRetryCancelled() = onLocationSettingsDenied()

    override fun cancelLocationRequest() {
        onLocationPermissionDenied()
        onLocationUpdatesStopped()
    }

    override fun <T> handleApiResult(result: Result2<out T>) = handleResult(result)

    open fun <T> handleResult(result: Result2<T>) = super.handleApiResult(result)
}
