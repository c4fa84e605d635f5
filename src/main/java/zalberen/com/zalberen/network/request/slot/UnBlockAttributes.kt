/*
 * Holds the optional order id, serialized under the "order_id" key.
 */
package zalberen.com.zalberen.network.request.slot

import com.google.gson.annotations.SerializedName

class UnBlockAttributes(
    @SerializedName("order_id")
    val orderId: String? = null
)
