package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Each field is an Int per attribute rather than the attribute's own value; null when absent.
 */
data class DemographicCount(
    @b_2("dob") val dob: Int? = null,
    @b_2("gender") val gender: Int? = null,
    @b_2("name") val name: Int? = null,
    @b_2("salutation") val salutation: Int? = null
)
