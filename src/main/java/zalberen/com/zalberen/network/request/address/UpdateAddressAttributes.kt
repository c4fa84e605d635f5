/*
 * Update-address payload, which carries only the address and, unlike AddressAttributes, no patient
 * id.
 */
package zalberen.com.zalberen.network.request.address

import zalberen.com.zalberen.network.response.address.Address
import com.google.gson.annotations.SerializedName

/**
 * The address defaults to null.
 */
data class UpdateAddressAttributes(
    @field:SerializedName("address")
    val address: Address? = null
)
