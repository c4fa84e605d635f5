/*
 * Wraps the create Attributes under an "attributes" key as the create-order body.
 */
package zalberen.com.zalberen.network.request.order.create

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(@SerializedName("attributes") var attributes: Attributes? = null)
