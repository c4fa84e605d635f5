package zalberen.com.zalberen.network.request.order.update

import app.meta.JsonName

/**
 * Not Parcelable, unlike UpdateOrderRequest; attributes defaults to null when omitted.
 */
data class UpdateOrderPatientTypeRequest(

    @field:JsonName("attributes")
    val attributes: UpdatePatientTypeAttributes? = null
)
