/*
 * Wraps an AddressAttributes under the JSON key "attributes" for an add-address request body.
 */
package zalberen.com.zalberen.network.request.address

import com.google.gson.annotations.SerializedName

/**
 * The annotation targets the backing field, which is what Gson reads.
 */
data class AddAddressRequest(
    @field:SerializedName("attributes")
    val attributes: AddressAttributes
)
