/*
 * Gson reads one result entry into these fields and builds nested Geometry, AddressComponentsItem
 * and PlusCode objects from their JSON objects.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key gives null instead of an error; callers must
 * null-check each field, including the types and addressComponents lists.
 */
data class ResultsItem(
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @SerializedName("types")
    val types: List<String>? = null,
    @SerializedName("geometry")
    val geometry: Geometry? = null,
    @SerializedName("address_components")
    val addressComponents: List<AddressComponentsItem>? = null,
    @SerializedName("place_id")
    val placeId: String? = null,
    @SerializedName("plus_code")
    val plusCode: PlusCode? = null
)
