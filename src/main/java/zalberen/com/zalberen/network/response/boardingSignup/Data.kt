package zalberen.com.zalberen.network.response.boardingSignup

import app.meta.b_2

/**
 * Every property is nullable and defaults to null, so Data() builds with no arguments. Callers
 * must null-check each one, token and refreshToken included. The annotation strings mix camelCase
 * and snake_case and must be kept exactly as written.
 */
data class Data (
        @b_2("firstName") val firstName :String?=null,
        @b_2("middle_name") val middleName :String?=null,
        @b_2("lastName") val lastName :String?=null,
        @b_2("city_name") val cityName :String?=null,
        @b_2("state_name") val stateName :String?=null,
        @b_2("patient_id") val patientId :String?=null,
        @b_2("source") val source :String?=null,
        @b_2("state_id") val stateId :String?=null,
        @b_2("token") val token :String?=null,
        @b_2("refreshToken") val refreshToken :String?=null,
        @b_2("patient_number") val patientNumber :String?=null,
        @b_2("city_id") val cityId :String?=null,
        @b_2("signup_earn_notification_msg") val notificationMessage :String?=null,
        @b_2("signup_earn_notification_title") val notificationTitle :String?=null,
        @b_2("show_lpl_employee_profiles") val show_lpl_employee_profiles :Boolean?=null
) {
}
