package zalberen.com.zalberen.network.response.address

import app.meta.JsonName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * addressData defaults to null, so this response can be built without data.
 */
data class AddressResponse(
        @JsonName("data") val addressData: AddressData?=null
) : BaseResponse()
