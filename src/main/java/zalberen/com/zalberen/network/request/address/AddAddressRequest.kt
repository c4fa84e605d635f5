package zalberen.com.zalberen.network.request.address

import app.meta.b_2

/**
 * attributes is non-null with no default, so this request cannot be built without it.
 */
data class AddAddressRequest(
    @field:b_2("attributes")
    val attributes: AddressAttributes
)
