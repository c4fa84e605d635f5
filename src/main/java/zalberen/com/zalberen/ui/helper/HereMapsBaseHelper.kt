/*
 * Forwards resume, pause and destroy events from a LifecycleOwner to the wrapped HERE MapView, so
 * the map follows its owner once this object is added as that owner's lifecycle observer.
 */
package zalberen.com.zalberen.ui.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.here.sdk.mapview.MapView

open class HereMapsBaseHelper(val mapView: MapView) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
    }
}
