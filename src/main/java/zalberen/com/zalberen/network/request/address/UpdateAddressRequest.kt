/*
 * Wraps UpdateAddressAttributes under the JSON key "attributes" for an update-address request
 * body.
 */
package zalberen.com.zalberen.network.request.address

import com.google.gson.annotations.SerializedName

data class UpdateAddressRequest(
    @field:SerializedName("attributes")
    val attributes: UpdateAddressAttributes
)
