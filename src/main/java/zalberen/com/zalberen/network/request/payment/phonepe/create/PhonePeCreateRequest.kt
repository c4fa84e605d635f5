/*
 * Wraps the creation attributes under an "attributes" key for the request body.
 */
package zalberen.com.zalberen.network.request.payment.phonepe.create

import com.google.gson.annotations.SerializedName

data class PhonePeCreateRequest(
    @field:SerializedName("attributes") var attributes: PhonePeCreateAttributes? = null
)
