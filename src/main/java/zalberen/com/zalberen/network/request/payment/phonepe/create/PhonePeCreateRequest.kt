package zalberen.com.zalberen.network.request.payment.phonepe.create

import app.meta.JsonName

/**
 * Create fields are sent nested under an "attributes" key, not at the top level.
 */
data class PhonePeCreateRequest(
    @field:JsonName("attributes") var attributes: PhonePeCreateAttributes? = null
)
