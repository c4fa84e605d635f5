package zalberen.com.zalberen.network.request.address

import zalberen.com.zalberen.network.response.address.Address
import app.meta.JsonName

/**
 * Unlike AddressAttributes, this has no patientId; only the address is carried.
 */
data class UpdateAddressAttributes(
    @field:JsonName("address")
    val address: Address? = null
)
