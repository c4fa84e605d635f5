package maps

import android.widget.Toast
import com.here.sdk.mapview.MapError
import com.here.sdk.mapview.MapScene
import zalberen.com.zalberen.ui.activities.AddAddressActivity

/**
 * Scene-load result of the HERE map on the add-address screen: a scene that fails to load is
 * reported to the user with the map error.
 */
class SceneLoadCallback(private val activity: AddAddressActivity) : MapScene.LoadSceneCallback {
    override fun onLoadScene(mapError: MapError?) {
        mapError?.let { Toast.makeText(activity, "Map could not be loaded: ${it.name}", Toast.LENGTH_LONG).show() }
    }
}
