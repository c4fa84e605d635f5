package zalberen.com.zalberen.network.response.master.country

import app.meta.JsonName

/**
 * Every field is nullable with a null default, so callers must null-check each.
 */
data class CountryItem(
    @JsonName("country_code")
    val countryCode: String? = null,
    @JsonName("country_name")
    val countryName: String? = null,
    @JsonName("flag_path")
    val flagPath: String? = null,
    @JsonName("id")
    val id: Int? = null
)
