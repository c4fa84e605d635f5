package zalberen.com.zalberen.network.request.address

import zalberen.com.zalberen.network.response.address.Address
import app.meta.b_2

/**
 * Unlike AddressAttributes, this has no patientId; only the address is carried.
 */
data class UpdateAddressAttributes(
    @field:b_2("address")
    val address: Address? = null
)
