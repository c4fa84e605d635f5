package zalberen.com.zalberen.network.response.boardingSignup

import app.meta.JsonName

/**
 * Every property is nullable and defaults to null, so Data() builds with no arguments. Callers
 * must null-check each one, token and refreshToken included. The annotation strings mix camelCase
 * and snake_case and must be kept exactly as written.
 */
data class Data (
        @JsonName("firstName") val firstName :String?=null,
        @JsonName("middle_name") val middleName :String?=null,
        @JsonName("lastName") val lastName :String?=null,
        @JsonName("city_name") val cityName :String?=null,
        @JsonName("state_name") val stateName :String?=null,
        @JsonName("patient_id") val patientId :String?=null,
        @JsonName("source") val source :String?=null,
        @JsonName("state_id") val stateId :String?=null,
        @JsonName("token") val token :String?=null,
        @JsonName("refreshToken") val refreshToken :String?=null,
        @JsonName("patient_number") val patientNumber :String?=null,
        @JsonName("city_id") val cityId :String?=null,
        @JsonName("signup_earn_notification_msg") val notificationMessage :String?=null,
        @JsonName("signup_earn_notification_title") val notificationTitle :String?=null,
        @JsonName("show_lpl_employee_profiles") val show_lpl_employee_profiles :Boolean?=null
) {
}
