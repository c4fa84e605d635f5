package zalberen.com.zalberen.network.request.order.update

import app.meta.b_2

/**
 * Not Parcelable, unlike UpdateOrderRequest; attributes defaults to null when omitted.
 */
data class UpdateOrderPatientTypeRequest(

    @field:b_2("attributes")
    val attributes: UpdatePatientTypeAttributes? = null
)
