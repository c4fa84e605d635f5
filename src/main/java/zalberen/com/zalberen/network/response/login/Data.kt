package zalberen.com.zalberen.network.response.login

import app.meta.JsonName

/**
 * Keys mix camelCase and snake_case, so each JsonName must match its key exactly; lplEmployeeData
 * reads key lpl_employee. Boolean flags are nullable: null means no value was set, which differs
 * from false.
 */
data class Data(
    @JsonName("firstName")
    val firstName: String? = null,
    @JsonName("lastName")
    val lastName: String? = null,
    @JsonName("middleName")
    val middleName: String? = null,
    @JsonName("source")
    val source: String? = null,
    @JsonName("token")
    val token: String? = null,
    @JsonName("refreshToken")
    val refreshToken: String? = null,
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("patient_number")
    val patientNumber: String? = null,
    @JsonName("city_id")
    val cityId: String? = null,
    @JsonName("state_id")
    val stateId: String? = null,
    @JsonName("city_name")
    val cityName: String? = null,
    @JsonName("state_name")
    val stateName: String? = null,
    @JsonName("is_not_registered")
    val isNotRegistered: Boolean? = null,
    @JsonName("identity_id")
    val identityId: String? = null,
    @JsonName("is_lpl_employee")
    val isLplEmployee: Boolean? = null,
    @JsonName("lpl_employee")
    val lplEmployeeData: LplEmployeeData? = null,
    @JsonName("show_lpl_employee_profiles")
    val showLplEmployeeProfiles: Boolean? = null,
    @JsonName("email")
    val email: String? = null
)
