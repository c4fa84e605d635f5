/*
 * Gson maps a cancellation reply's status, message and data keys here, with data parsed into
 * ExtraData.
 */
package zalberen.com.zalberen.network.response.order

import com.google.gson.annotations.SerializedName

data class OrderCancelResponse(
@SerializedName("status")
val status : Int? = null,

@SerializedName("message")
val message : String? = null,

@SerializedName("data")
val extraData : ExtraData? = null
)
