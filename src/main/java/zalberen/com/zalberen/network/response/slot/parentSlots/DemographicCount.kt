package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Each field is an Int per attribute rather than the attribute's own value; null when absent.
 */
data class DemographicCount(
    @JsonName("dob") val dob: Int? = null,
    @JsonName("gender") val gender: Int? = null,
    @JsonName("name") val name: Int? = null,
    @JsonName("salutation") val salutation: Int? = null
)
