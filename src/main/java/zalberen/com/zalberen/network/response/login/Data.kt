package zalberen.com.zalberen.network.response.login

import com.google.gson.annotations.SerializedName

/**
 * Keys mix camelCase and snake_case, so each SerializedName must match its key exactly; lplEmployeeData
 * reads key lpl_employee. Boolean flags are nullable: null means no value was set, which differs
 * from false.
 */
data class Data(
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("middleName")
    val middleName: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("patient_number")
    val patientNumber: String? = null,
    @SerializedName("city_id")
    val cityId: String? = null,
    @SerializedName("state_id")
    val stateId: String? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("state_name")
    val stateName: String? = null,
    @SerializedName("is_not_registered")
    val isNotRegistered: Boolean? = null,
    @SerializedName("identity_id")
    val identityId: String? = null,
    @SerializedName("is_lpl_employee")
    val isLplEmployee: Boolean? = null,
    @SerializedName("lpl_employee")
    val lplEmployeeData: LplEmployeeData? = null,
    @SerializedName("show_lpl_employee_profiles")
    val showLplEmployeeProfiles: Boolean? = null,
    @SerializedName("email")
    val email: String? = null
)
