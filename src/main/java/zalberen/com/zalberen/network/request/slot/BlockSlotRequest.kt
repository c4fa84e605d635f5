/*
 * Request body that Gson serializes with the slot attributes nested under "attributes".
 */
package zalberen.com.zalberen.network.request.slot

import com.google.gson.annotations.SerializedName

data class BlockSlotRequest(
    @SerializedName("attributes")
    var attributes: BlockSlotAttributes
)
