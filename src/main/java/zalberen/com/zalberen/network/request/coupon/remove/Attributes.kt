/*
 * Holds the order id and applied-campaign id that Gson serializes for removing a coupon.
 */
package zalberen.com.zalberen.network.request.coupon.remove

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("order_id") var orderId: String? = null,
    @SerializedName("camp_applied_unique_id") var campAppliedUniqueId: String? = null
)
