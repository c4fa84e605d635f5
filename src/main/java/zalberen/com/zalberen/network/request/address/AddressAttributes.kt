package zalberen.com.zalberen.network.request.address

import zalberen.com.zalberen.network.response.address.Address
import app.meta.b_2

/**
 * Both fields default to null, so either can be left out when constructing.
 */
data class AddressAttributes(
    @field:b_2("patient_id")
    val patientId: String? = null,
    @field:b_2("address")
    val address: Address? = null
)
