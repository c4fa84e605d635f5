/*
 * Gson envelope whose data key holds a list of Data entries, which stays null when the key is
 * absent.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class LplDiscountResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message : String? = null,
    @SerializedName("data")
    val data: List<Data>? = null
)
