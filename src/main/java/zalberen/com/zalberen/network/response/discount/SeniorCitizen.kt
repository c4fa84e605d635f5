package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Every field defaults to null, so absent keys decode; percent and disc stay strings.
 */
data class SeniorCitizen(

	@field:JsonName("seniorcitizen_disc")
	val seniorcitizenDisc: String? = null,

	@field:JsonName("seniorcitizen_percent")
	val seniorcitizenPercent: String? = null,

	@field:JsonName("seniorcitizen_min_age")
	val seniorcitizenMinAge: Int? = null
)
