package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/** One address the geocoder found for the point: its parts, the full text and its geometry. */
@Parcelize
data class ResultsItem(
    @field:JsonName("address_components")
    val addressComponents: List<AddressComponentsItem?>? = null,
    @field:JsonName("formatted_address")
    val formattedAddress: String? = null,
    @field:JsonName("geometry")
    val geometry: Geometry? = null,
    @field:JsonName("place_id")
    val placeId: String? = null,
    @field:JsonName("types")
    val types: List<String?>? = null
) : Parcelable
