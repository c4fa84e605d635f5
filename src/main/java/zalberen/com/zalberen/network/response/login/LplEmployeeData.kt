/*
 * Holds Gson-parsed employee details, made Parcelable by Parcelize so they can travel in an Intent
 * or Bundle.
 */
package zalberen.com.zalberen.network.response.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Only name and phoneNumber are read-only; the other fields can be edited after parsing.
 */
@Parcelize
data class LplEmployeeData(
		@field:SerializedName("gender") var gender: Int? = null,
		@field:SerializedName("name") val name: String? = null,
		@field:SerializedName("phone_number") val phoneNumber: String? = null,
		@field:SerializedName("email") var email: String? = null,
		@field:SerializedName("dob") var dob: String? = null,
		@field:SerializedName("employee_id") var employeeId: String? = null
): Parcelable
