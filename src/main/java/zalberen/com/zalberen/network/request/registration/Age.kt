package zalberen.com.zalberen.network.request.registration

import app.meta.JsonName

/**
 * Each part defaults to null, so any mix of years, months and days may be left unset.
 */
data class Age(
    @field:JsonName("months") val months: Int? = null,
    @field:JsonName("days") val days: Int? = null,
    @field:JsonName("years") val years: Int? = null
)
