/*
 * Address payload: an optional list of UserSavedAddress under "result" and a non-null address.
 */
package zalberen.com.zalberen.network.response.address

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.BaseResponse

data class AddressData(
        @SerializedName("result") val addressList: List<UserSavedAddress>?=null,
        @SerializedName("address") val address: Address
) : BaseResponse()
