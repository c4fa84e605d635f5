package callbacks

import androidx.activity.result.ActivityResultCallback
import app.location.LocationState
import base.BaseActivity

/**
 * Result of the location permission request: with every permission granted the location request
 * starts again, otherwise the denied state lets the screen explain or send the user to settings.
 */
class MultiplePermissionsCallback(private val activity: BaseActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.isNotEmpty() && result.values.all { it }) {
            activity.locationViewModel.requestLocationUpdates()
        } else {
            activity.locationViewModel.updateState(LocationState.LocationPermissionDenied())
        }
    }
}
