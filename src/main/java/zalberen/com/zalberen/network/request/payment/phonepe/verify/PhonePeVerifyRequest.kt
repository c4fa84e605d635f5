/*
 * Nests the verification attributes under an "attributes" key for the request body.
 */
package zalberen.com.zalberen.network.request.payment.phonepe.verify

import com.google.gson.annotations.SerializedName

data class PhonePeVerifyRequest(
    @field:SerializedName("attributes") var attributes: PhonePeVerifyAttributes? = null
)
