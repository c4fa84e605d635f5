/*
 * Gson maps one record of who modified an entry and when; the date-time is kept as a raw string,
 * not parsed.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class DemographicChange(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("modified_by") val modifiedBy: String? = null,
    @SerializedName("modified_by_name") val modifiedByName: String? = null,
    @SerializedName("modified_date_time") val modifiedDateTime: String? = null
)
