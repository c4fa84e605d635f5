/*
 * Gson maps the snake_case JSON keys of one prescription history entry onto nullable properties of
 * a data class. getDate derives a display date from createdDateTime by cutting off the time part
 * and passing the rest to DateTimeUtils.
 */
package zalberen.com.zalberen.network.response.prescription.history

import app.helpers.DateTimeUtils
import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, so a key missing from the JSON leaves its property null, and
 * callers must check for null.
 */
data class PrescriptionItem(

	@field:SerializedName("lead_status")
	val leadStatus: Int? = null,

	@field:SerializedName("reschedule_history")
	val rescheduleHistory: List<Any?>? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("file_name")
	val fileName: String? = null,

	@field:SerializedName("lead_unanswered_history")
	val leadUnansweredHistory: List<Any?>? = null,

	@field:SerializedName("relation_type")
	val relationType: String? = null,

	@field:SerializedName("source")
	val source: String? = null,

	@field:SerializedName("created_by")
	val createdBy: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@field:SerializedName("patient_type")
	val patientType: Int? = null,

	@field:SerializedName("lead_unique_id")
	val leadUniqueId: String? = null,

	@field:SerializedName("__v")
	val V: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("modified_by")
	val modifiedBy: String? = null,

	@field:SerializedName("modified_date_time")
	val modifiedDateTime: String? = null,

	@field:SerializedName("lead_type")
	val leadType: Int? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("mobile_number")
	val mobileNumber: String? = null,

	@field:SerializedName("source_code")
	val sourceCode: Int? = null,

	@field:SerializedName("email")
	val email: String? = null

){
	// Takes the date part before "T" and reformats it from yyyy-MM-dd to dd-MM-yyyy
	fun getDate():String{
		// Only the text before the first "T" is kept, so a timestamp of the form
		// yyyy-MM-ddThh:mm:ss becomes yyyy-MM-dd, and a string without "T" is kept whole. Null or
		// empty input becomes "".
		val utcDate = if (createdDateTime!=null && createdDateTime.isNotEmpty()) createdDateTime.split("T")[0] else ""
		// An absent timestamp still reaches the converter as "", so whatever the converter returns
		// for empty input becomes the result.
		return DateTimeUtils.convertDateFormat("yyyy-MM-dd","dd-MM-yyyy",utcDate,false)
	}
}
