package zalberen.com.zalberen.network.response.prescription.history

import app.helpers.DateTimeUtils
import app.meta.JsonName

/**
 * Every property is nullable and defaults to null, so any JSON key may be absent and callers must
 * handle null.
 */
data class PrescriptionItem(

	@field:JsonName("lead_status")
	val leadStatus: Int? = null,

	@field:JsonName("reschedule_history")
	val rescheduleHistory: List<Any?>? = null,

	@field:JsonName("city")
	val city: String? = null,

	@field:JsonName("file_name")
	val fileName: String? = null,

	@field:JsonName("lead_unanswered_history")
	val leadUnansweredHistory: List<Any?>? = null,

	@field:JsonName("relation_type")
	val relationType: String? = null,

	@field:JsonName("source")
	val source: String? = null,

	@field:JsonName("created_by")
	val createdBy: String? = null,

	@field:JsonName("url")
	val url: String? = null,

	@field:JsonName("created_date_time")
	val createdDateTime: String? = null,

	@field:JsonName("patient_type")
	val patientType: Int? = null,

	@field:JsonName("lead_unique_id")
	val leadUniqueId: String? = null,

	@field:JsonName("__v")
	val V: Int? = null,

	@field:JsonName("name")
	val name: String? = null,

	@field:JsonName("modified_by")
	val modifiedBy: String? = null,

	@field:JsonName("modified_date_time")
	val modifiedDateTime: String? = null,

	@field:JsonName("lead_type")
	val leadType: Int? = null,

	@field:JsonName("_id")
	val id: String? = null,

	@field:JsonName("mobile_number")
	val mobileNumber: String? = null,

	@field:JsonName("source_code")
	val sourceCode: Int? = null,

	@field:JsonName("email")
	val email: String? = null

){
	// Takes the date part before "T" and reformats it from yyyy-MM-dd to dd-MM-yyyy
	fun getDate():String{
		// A null or empty createdDateTime still reaches the converter, as an empty string. For
		// example, "2021-03-05T10:20:00Z" splits to "2021-03-05", which becomes "05-03-2021"; text
		// without a "T" is passed on whole.
		val utcDate = if (createdDateTime!=null && createdDateTime.isNotEmpty()) createdDateTime.split("T")[0] else ""
		return DateTimeUtils.convertDateFormat("yyyy-MM-dd","dd-MM-yyyy",utcDate,false)
	}
}
