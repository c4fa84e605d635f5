/*
 * Wraps the coupon-removal Attributes under an "attributes" key for Gson.
 */
package zalberen.com.zalberen.network.request.coupon.remove

import com.google.gson.annotations.SerializedName

data class CouponRemoveRequest(
    @SerializedName("attributes") val attributes: Attributes? = null
)
