/*
 * Holds the senior-citizen discount values that Gson reads from the JSON keys given in each
 * SerializedName; any absent key stays null.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class SeniorCitizen(

	@field:SerializedName("seniorcitizen_disc")
	val seniorcitizenDisc: String? = null,

	@field:SerializedName("seniorcitizen_percent")
	val seniorcitizenPercent: String? = null,

	@field:SerializedName("seniorcitizen_min_age")
	val seniorcitizenMinAge: Int? = null
)
