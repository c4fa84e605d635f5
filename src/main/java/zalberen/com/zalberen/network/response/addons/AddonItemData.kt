package zalberen.com.zalberen.network.response.addons

import app.meta.JsonName

/**
 * One add-on row. isActive arrives as an Int, not a Boolean, and the four audit fields may be
 * null.
 */
data class AddonItemData(
    @JsonName("id")
    val id: Int,
    @JsonName("item_id")
    val itemId: String,
    @JsonName("addon_item_id")
    val addonItemId: String,
    @JsonName("category")
    val category: String,
    @JsonName("state_id")
    val stateId: Int,
    @JsonName("city_id")
    val cityId: Int,
    @JsonName("lab_code")
    val labCode: String,
    @JsonName("is_active")
    val isActive: Int,
    @JsonName("created_date_time")
    val createdDateTime: String?,
    @JsonName("created_by")
    val createdBy: String?,
    @JsonName("modified_date_time")
    val modifiedDateTime: String?,
    @JsonName("modified_by")
    val modifiedBy: String?
)
