package zalberen.com.zalberen.network.request.order.create

import app.meta.JsonName

/**
 * All three fields are optional and default to null when not given.
 */
data class SubscriptionInfo(

	@field:JsonName("dcp_card")
	val dcpCard: String? = null,

	@field:JsonName("card_type")
	val cardType: String? = null,

	@field:JsonName("wellness_card")
	val wellnessCard: String? = null
)
