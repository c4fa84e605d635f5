package zalberen.com.zalberen.network.request.discount

import app.meta.JsonName

/**
 * All patient attributes are nested under the single "attributes" key, which defaults to null.
 */
data class PatientTypeDiscountRequest(
                                      @field:JsonName("attributes") val attributes: PatientTypeAttributes? = null
)
