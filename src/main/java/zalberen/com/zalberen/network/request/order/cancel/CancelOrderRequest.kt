/*
 * Wraps the cancel Attributes under an "attributes" key as the cancel-order body.
 */
package zalberen.com.zalberen.network.request.order.cancel

import com.google.gson.annotations.SerializedName

data class CancelOrderRequest(@SerializedName("attributes") val attributes: Attributes? = null)
