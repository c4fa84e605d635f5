/*
 * Gson-decoded country entry: each property is filled from its snake_case JSON key and stays null
 * when that key is absent.
 */
package zalberen.com.zalberen.network.response.master.country

import com.google.gson.annotations.SerializedName

data class CountryItem(
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("country_name")
    val countryName: String? = null,
    @SerializedName("flag_path")
    val flagPath: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
