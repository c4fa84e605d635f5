package zalberen.com.zalberen.network.request.address

import zalberen.com.zalberen.network.response.address.Address
import app.meta.JsonName

/**
 * Both fields default to null, so either can be left out when constructing.
 */
data class AddressAttributes(
    @field:JsonName("patient_id")
    val patientId: String? = null,
    @field:JsonName("address")
    val address: Address? = null
)
