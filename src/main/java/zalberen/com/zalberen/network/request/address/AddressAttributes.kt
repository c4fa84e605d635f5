/*
 * Holds the patient id and the address that sit under "attributes" in an add-address request.
 */
package zalberen.com.zalberen.network.request.address

import zalberen.com.zalberen.network.response.address.Address
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, which Gson leaves out of the JSON under its default settings.
 */
data class AddressAttributes(
    @field:SerializedName("patient_id")
    val patientId: String? = null,
    @field:SerializedName("address")
    val address: Address? = null
)
