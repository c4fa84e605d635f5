package zalberen.com.zalberen.network.response.profile.update

import app.meta.JsonName

/**
 * Each part may be null independently; nothing here checks their ranges.
 */
data class Age(
    @JsonName("months") val months: Int? = null,
    @JsonName("days") val days: Int? = null,
    @JsonName("years") val years: Int? = null
)
