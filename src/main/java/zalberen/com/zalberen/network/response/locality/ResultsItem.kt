package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * Every field defaults to null, so partial results still build; check geometry and components
 * before use.
 */
data class ResultsItem(
    @JsonName("formatted_address")
    val formattedAddress: String? = null,
    @JsonName("types")
    val types: List<String>? = null,
    @JsonName("geometry")
    val geometry: Geometry? = null,
    @JsonName("address_components")
    val addressComponents: List<AddressComponentsItem>? = null,
    @JsonName("place_id")
    val placeId: String? = null,
    @JsonName("plus_code")
    val plusCode: PlusCode? = null
)
