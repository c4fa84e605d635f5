/*
 * Holds one add-on row as Gson reads it from JSON, linking an item to an add-on item by state,
 * city and lab code. Only the four created and modified audit fields are nullable; isActive
 * arrives as an Int flag, not a Boolean.
 */
package zalberen.com.zalberen.network.response.addons

import com.google.gson.annotations.SerializedName

data class AddonItemData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("addon_item_id")
    val addonItemId: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("lab_code")
    val labCode: String,
    @SerializedName("is_active")
    val isActive: Int,
    @SerializedName("created_date_time")
    val createdDateTime: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("modified_date_time")
    val modifiedDateTime: String?,
    @SerializedName("modified_by")
    val modifiedBy: String?
)
