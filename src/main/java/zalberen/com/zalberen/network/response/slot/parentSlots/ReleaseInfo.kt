package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * A null variance and an empty list are different values, and equals tells them apart.
 */
data class ReleaseInfo(
    @field:b_2("variance") val variance: List<String>?=null
)
