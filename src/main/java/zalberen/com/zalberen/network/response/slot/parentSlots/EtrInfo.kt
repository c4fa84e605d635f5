/*
 * Gson maps the tests key to a list of strings, which is null if missing.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class EtrInfo(
    @SerializedName("tests") val tests: List<String>? = null
)
