package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * modifiedDateTime stays a raw String; nothing here parses or checks its format.
 */
data class DemographicChange(
    @JsonName("_id") val id: String? = null,
    @JsonName("modified_by") val modifiedBy: String? = null,
    @JsonName("modified_by_name") val modifiedByName: String? = null,
    @JsonName("modified_date_time") val modifiedDateTime: String? = null
)
