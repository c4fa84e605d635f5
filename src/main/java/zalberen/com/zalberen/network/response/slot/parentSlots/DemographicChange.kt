package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * modifiedDateTime stays a raw String; nothing here parses or checks its format.
 */
data class DemographicChange(
    @b_2("_id") val id: String? = null,
    @b_2("modified_by") val modifiedBy: String? = null,
    @b_2("modified_by_name") val modifiedByName: String? = null,
    @b_2("modified_date_time") val modifiedDateTime: String? = null
)
