package zalberen.com.zalberen.network.response.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

@Parcelize
data class LplEmployeeData(
		@field:b_2("gender") var gender: Int? = null,
		@field:b_2("name") val name: String? = null,
		@field:b_2("phone_number") val phoneNumber: String? = null,
		@field:b_2("email") var email: String? = null,
		@field:b_2("dob") var dob: String? = null,
		@field:b_2("employee_id") var employeeId: String? = null
): Parcelable
