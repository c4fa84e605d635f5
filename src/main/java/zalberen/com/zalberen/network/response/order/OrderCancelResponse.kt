package zalberen.com.zalberen.network.response.order

import app.meta.JsonName

/**
 * Every field is nullable with a null default; extraData maps the JSON key "data".
 */
data class OrderCancelResponse(
@JsonName("status")
val status : Int? = null,

@JsonName("message")
val message : String? = null,

@JsonName("data")
val extraData : ExtraData? = null
)
