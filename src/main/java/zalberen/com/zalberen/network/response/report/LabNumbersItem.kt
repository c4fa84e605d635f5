/*
 * Holds one lab-number entry of a report response, mapped from JSON keys by Gson's serialized
 * names and Parcelable through kotlinx.parcelize. Its getters derive display values from the raw
 * fields: a final-report flag, a radiology flag, a gender label and a one-line patient summary
 * that reuses that label. Missing fields lead to fallbacks rather than errors.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import app.helpers.DateTimeUtils
import app.helpers.toTitleCase
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A lab number entry of a report response, with its patient and test details.
 */
@Parcelize
data class LabNumbersItem(

	@SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@SerializedName("patient_id")
	val patientId: String? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("lab_number")
	var labNumber: String? = null,

	@SerializedName("reportdate")
	var reportDate: String? = null,

	@SerializedName("report_date")
	val reportDateU: String? = null,

	@SerializedName("given_name")
	val givenName: String? = null,

	@SerializedName("surname")
	var surname: String? = null,

	@SerializedName("max_etr_date")
	var estimatedTime: String? = null,

	@SerializedName("order_amount")
	var orderAmount: Double? = null,

	@SerializedName("test_names")
	var testNames: List<String>? = null,

	@SerializedName("test_details")
	var testDetails: List<TestListItem>? = null,

	@SerializedName("age")
	var age: String? = null,

	@SerializedName("dob")
	var dob: String? = "",

	@SerializedName("gender")
	var gender: Int? = null,

	@SerializedName("report_status")
	var reportStatus: String? = null,

	@SerializedName("mobile_no")
	var mobileNumber: String? = null
) : Parcelable {

	/**
	 * The status is compared case-insensitively, and null gives false.
	 */
	val isFinalReportAvailable: Boolean get() = reportStatus?.lowercase() == "final"
	val isRadiologyReport: Boolean
		get() {
			// True only if testDetails is non-null, non-empty and at least one item has
			// isRadiology exactly true.
			return testDetails?.let { testDetails ->
				if (testDetails.isNotEmpty()) {
					(testDetails.count { it.isRadiology == true } >= 1)
				} else false
			} == true
		}

	/**
	 * Name, age and gender of the patient, joined by " | ".
	 */
	val patientDetails: String
		get() {
			val patientBuilder = StringBuilder()
			if (givenName != null || surname != null) {
				// Given name and surname are joined only when the surname is non-empty and the
				// given name is non-null; otherwise whichever is non-null is used.
				val concatenatedString: String =
					if (surname?.isNotEmpty() == true && givenName != null) {
						"$givenName $surname"
					} else givenName ?: surname ?: ""
				patientBuilder.append(concatenatedString.toTitleCase())
			}

			val placeholderText = dob

			// Age is added only after a name, with dob preferred over age.
			if (patientBuilder.isNotEmpty()) {
				if (!placeholderText.isNullOrEmpty()) {
					patientBuilder.append(" | ${DateTimeUtils.getAgeInYears(placeholderText)} Years")
				} else if (!age.isNullOrEmpty()) {
					// The server sends age with its unit, e.g. "30 Years".
					patientBuilder.append(" | $age")
				}

			}

			// Gender needs a name too, giving e.g. "John Doe | 30 Years | Male".
			if (patientBuilder.isNotEmpty() && gender != null) {
				patientBuilder.append(" | ")
				patientBuilder.append(genderLabel)
			}

			return patientBuilder.toString()
		}

	val genderLabel: String
		get() {
			// A null or unknown code maps to "Other".
			return when (gender) {
				0 -> {
					"Male"
				}
				1 -> {
					"Female"
				}
				else -> "Other"
			}
		}

}
