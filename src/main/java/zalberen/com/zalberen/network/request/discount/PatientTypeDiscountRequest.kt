/*
 * Nests PatientTypeAttributes under a single "attributes" JSON key for Gson serialization.
 */
package zalberen.com.zalberen.network.request.discount

import com.google.gson.annotations.SerializedName

/**
 * The wrapper's reference is fixed, but the nested attributes' fields stay mutable.
 */
data class PatientTypeDiscountRequest(
                                      @field:SerializedName("attributes") val attributes: PatientTypeAttributes? = null
)
