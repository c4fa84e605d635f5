/*
 * Holds the card type and the dcp_card and wellness_card values as nullable strings, which Gson
 * maps from their JSON keys.
 */
package zalberen.com.zalberen.network.request.order.create

import com.google.gson.annotations.SerializedName

data class SubscriptionInfo(

	@field:SerializedName("dcp_card")
	val dcpCard: String? = null,

	@field:SerializedName("card_type")
	val cardType: String? = null,

	@field:SerializedName("wellness_card")
	val wellnessCard: String? = null
)
