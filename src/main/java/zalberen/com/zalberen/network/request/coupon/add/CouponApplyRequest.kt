/*
 * Wraps an optional Attributes object under the JSON key "attributes" as the body of a coupon
 * apply request.
 */
package zalberen.com.zalberen.network.request.coupon.add

import com.google.gson.annotations.SerializedName

data class CouponApplyRequest(

	@field:SerializedName("attributes")
	val attributes: Attributes? = null
) {
	override fun toString(): String {
		return "CouponApplyRequest(attributes=$attributes)"
	}
}
