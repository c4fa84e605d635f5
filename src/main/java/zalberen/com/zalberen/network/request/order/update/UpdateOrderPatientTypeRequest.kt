/*
 * Wraps patient-type update fields under a JSON "attributes" key for Gson serialization.
 */
package zalberen.com.zalberen.network.request.order.update

import com.google.gson.annotations.SerializedName

data class UpdateOrderPatientTypeRequest(

    @field:SerializedName("attributes")
    val attributes: UpdatePatientTypeAttributes? = null
)
