package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One address the geocoder found for the point: its parts, the full text and its geometry. */
@Parcelize
data class ResultsItem(
    @field:SerializedName("address_components")
    val addressComponents: List<AddressComponentsItem?>? = null,
    @field:SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @field:SerializedName("geometry")
    val geometry: Geometry? = null,
    @field:SerializedName("place_id")
    val placeId: String? = null,
    @field:SerializedName("types")
    val types: List<String?>? = null
) : Parcelable
