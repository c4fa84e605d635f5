package zalberen.com.zalberen.network.request.address

import app.meta.JsonName

/**
 * Same shape as AddAddressRequest, but its attributes have no patient_id.
 */
data class UpdateAddressRequest(
    @field:JsonName("attributes")
    val attributes: UpdateAddressAttributes
)
