package zalberen.com.zalberen.network.response.address

import app.meta.JsonName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * Only addressList defaults to null; address has no default.
 */
data class AddressData(
        @JsonName("result") val addressList: List<UserSavedAddress>?=null,
        @JsonName("address") val address: Address
) : BaseResponse()
