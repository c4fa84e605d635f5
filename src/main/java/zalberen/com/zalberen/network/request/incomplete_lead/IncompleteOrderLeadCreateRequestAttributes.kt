/*
 * Mutable city, name, mobile number and order id that Gson writes under snake_case keys; the
 * mobile number is a Long, so it goes out as a JSON number.
 */
package zalberen.com.zalberen.network.request.incomplete_lead

import com.google.gson.annotations.SerializedName

data class IncompleteOrderLeadCreateRequestAttributes(
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("mobile_number")
    var mobileNumber: Long? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
)
