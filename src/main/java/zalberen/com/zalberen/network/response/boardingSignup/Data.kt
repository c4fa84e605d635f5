/*
 * Holds the user and session details that Gson reads from a signup reply: name parts, city and
 * state ids with their names, patient id and number, source, access and refresh tokens, and a
 * notification title and message. Every property is nullable, so a key missing from the JSON
 * leaves that property null.
 */
package zalberen.com.zalberen.network.response.boardingSignup

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys mix camelCase and snake_case, so each property names its own key.
 */
data class Data (
        @SerializedName("firstName") val firstName :String?=null,
        @SerializedName("middle_name") val middleName :String?=null,
        @SerializedName("lastName") val lastName :String?=null,
        @SerializedName("city_name") val cityName :String?=null,
        @SerializedName("state_name") val stateName :String?=null,
        @SerializedName("patient_id") val patientId :String?=null,
        @SerializedName("source") val source :String?=null,
        @SerializedName("state_id") val stateId :String?=null,
        @SerializedName("token") val token :String?=null,
        @SerializedName("refreshToken") val refreshToken :String?=null,
        @SerializedName("patient_number") val patientNumber :String?=null,
        @SerializedName("city_id") val cityId :String?=null,
        @SerializedName("signup_earn_notification_msg") val notificationMessage :String?=null,
        @SerializedName("signup_earn_notification_title") val notificationTitle :String?=null,
        @SerializedName("show_lpl_employee_profiles") val show_lpl_employee_profiles :Boolean?=null
) {
}
