package zalberen.com.zalberen.network.response.payment.phonepe.create

import app.meta.JsonName

/**
 * Both data and status may be null, so check each before reading the create result.
 */
data class PhonePeCreateResponse(
@JsonName("data")
val data: PhonePeCreateData? = null,
@JsonName("message")
val message: String? = null,
@JsonName("status")
val status: Int? = null
)
