/*
 * Turns the result that AddAddressActivity gets back from a place-picking screen into its selected
 * address and map position. When the returned extras say they came from PlacesSearchActivity, a
 * serialized HERE place is rebuilt, passed to onPlaceSelected, and the HERE map flies to it. Any
 * other OK result is read as a Google Places Autocomplete intent. That place is split into a
 * LocalityAddress, which replaces localityAddresses and is applied, and then the Google map camera
 * is moved. Results that are not RESULT_OK change nothing.
 */
package app.listeners2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.libraries.places.widget.Autocomplete
import com.here.sdk.core.GeoCoordinatesUpdate
import com.here.sdk.mapview.MapCameraAnimationFactory
import com.here.sdk.mapview.MapMeasure
import com.here.sdk.search.Place
import com.here.time.Duration
import maps.CameraAnimationListener
import zalberen.com.zalberen.data.LocalityAddress
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

class AddAddressResultCallback(
    val activity: AddAddressActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.apply {
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                // The "fromScreen" extra picks the branch. Any other value, or a missing intent or
                // missing extras, falls through to the Autocomplete path.
                if (intent?.extras?.getString("fromScreen") == PlacesSearchActivity::class.java.name) {
                    intent?.extras?.getString("address")?.let {
                        Place.deserialize(it).let { place ->
                            onPlaceSelected(place)
                            hereMapsHelper?.let { helper ->
                                place.geoCoordinates?.let { coords ->
                                    val camera = helper.mapView.camera
                                    // The camera flies to the place's coordinates at a distance
                                    // measure of 1000 over 1500 ms. A place without coordinates,
                                    // or a null hereMapsHelper, skips the animation.
                                    val animation = MapCameraAnimationFactory.flyTo(
                                        GeoCoordinatesUpdate(coords),
                                        MapMeasure(MapMeasure.Kind.DISTANCE, 1000.0),
                                        0.5,
                                        Duration.ofMillis(1500L)
                                    )
                                    camera.startAnimation(animation, CameraAnimationListener(helper))
                                }
                            }
                        }
                    }
                    // Returning here stops a HERE result from also being parsed as an Autocomplete
                    // intent below.
                    return@apply
                }
                // A null data intent is replaced with an empty Intent, so the call always gets a
                // non-null argument.
                Autocomplete.getPlaceFromIntent(intent ?: Intent()).let { place ->
                    suppressCameraUpdate = true
                    // Clearing before the add leaves this one parsed address as the only entry in
                    // the list.
                    localityAddresses.clear()
                    LocalityAddress().also {
                        it.address = place.address
                        // Coordinates are kept as strings. A place without latLng leaves both
                        // null.
                        it.latitude = place.latLng?.latitude?.toString()
                        it.longitude = place.latLng?.longitude?.toString()
                        it.hNo = place.name
                        place.addressComponents?.asList()?.forEach { component ->
                            val types = component?.types.orEmpty()
                            // Components with no types are skipped and set no field.
                            if (types.isNotEmpty()) {
                                // The first matching type in this order wins, so each component
                                // fills at most one field. For example, a component tagged both
                                // "sublocality_level_1" and "sublocality_level_2" sets locality,
                                // not area. A later component with the same type overwrites the
                                // earlier value.
                                when {
                                    types.contains("premise") -> it.street = component?.name
                                    types.contains("sublocality_level_1") -> it.locality =
                                        component?.name
                                    types.contains("locality") -> it.city = component?.name
                                    types.contains("administrative_area_level_1") -> it.state =
                                        component?.name
                                    types.contains("country") -> {
                                        // Country is the only type that fills two fields: the full
                                        // name and the short name as countryCode.
                                        it.country = component?.name
                                        it.countryCode = component?.shortName
                                    }
                                    types.contains("postal_code") -> it.pincode = component?.name
                                    types.contains("sublocality_level_2") -> it.area = component?.name
                                }
                            }
                        }
                        localityAddresses.add(it)
                        applyLocality(it)
                    }.also {
                        // The Google camera moves only when the place has latLng and googleMap is
                        // non-null.
                        place.latLng?.let { latLng ->
                            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        }
                    }
                }
            }
        }
    }
}
