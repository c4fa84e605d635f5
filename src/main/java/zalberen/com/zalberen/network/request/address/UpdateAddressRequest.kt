package zalberen.com.zalberen.network.request.address

import app.meta.b_2

/**
 * Same shape as AddAddressRequest, but its attributes have no patient_id.
 */
data class UpdateAddressRequest(
    @field:b_2("attributes")
    val attributes: UpdateAddressAttributes
)
