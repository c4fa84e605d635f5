package zalberen.com.zalberen.network.request.coupon.add

import app.meta.JsonName

/**
 * Sends Attributes under the single JSON key "attributes". It is null unless set.
 */
data class CouponApplyRequest(

	@field:JsonName("attributes")
	val attributes: Attributes? = null
) {
	override fun toString(): String {
		return "CouponApplyRequest(attributes=$attributes)"
	}
}
