/*
 * Holds one page of add-on rows with the count, page and size numbers sent alongside them.
 */
package zalberen.com.zalberen.network.response.addons

import com.google.gson.annotations.SerializedName

data class TestAddOnsData(
    @SerializedName("result")
    val result: List<AddonItemData>,
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int
)
