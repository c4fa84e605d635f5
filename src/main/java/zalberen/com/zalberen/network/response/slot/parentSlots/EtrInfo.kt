package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * tests defaults to null rather than an empty list; check it before iterating.
 */
data class EtrInfo(
    @b_2("tests") val tests: List<String>? = null
)
