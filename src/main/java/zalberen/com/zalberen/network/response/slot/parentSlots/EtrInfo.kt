package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * tests defaults to null rather than an empty list; check it before iterating.
 */
data class EtrInfo(
    @JsonName("tests") val tests: List<String>? = null
)
