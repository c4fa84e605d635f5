package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * A null variance and an empty list are different values, and equals tells them apart.
 */
data class ReleaseInfo(
    @field:JsonName("variance") val variance: List<String>?=null
)
