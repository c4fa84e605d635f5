package zalberen.com.zalberen.network.request.payment.phonepe.verify

import app.meta.JsonName

/**
 * Nests the verify attributes under "attributes", the same shape as the create request.
 */
data class PhonePeVerifyRequest(
    @field:JsonName("attributes") var attributes: PhonePeVerifyAttributes? = null
)
