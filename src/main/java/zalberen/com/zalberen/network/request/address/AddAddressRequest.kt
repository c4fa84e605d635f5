package zalberen.com.zalberen.network.request.address

import app.meta.JsonName

/**
 * attributes is non-null with no default, so this request cannot be built without it.
 */
data class AddAddressRequest(
    @field:JsonName("attributes")
    val attributes: AddressAttributes
)
