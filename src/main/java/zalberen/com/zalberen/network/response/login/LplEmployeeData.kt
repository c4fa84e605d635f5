package zalberen.com.zalberen.network.response.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

@Parcelize
data class LplEmployeeData(
		@field:JsonName("gender") var gender: Int? = null,
		@field:JsonName("name") val name: String? = null,
		@field:JsonName("phone_number") val phoneNumber: String? = null,
		@field:JsonName("email") var email: String? = null,
		@field:JsonName("dob") var dob: String? = null,
		@field:JsonName("employee_id") var employeeId: String? = null
): Parcelable
