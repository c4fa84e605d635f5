/*
 * Top-level response that nests the optional AddressData under the "data" key.
 */
package zalberen.com.zalberen.network.response.address

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.BaseResponse

data class AddressResponse(
        @SerializedName("data") val addressData: AddressData?=null
) : BaseResponse()
