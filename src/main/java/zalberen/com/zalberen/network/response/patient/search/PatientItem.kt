package zalberen.com.zalberen.network.response.patient.search

import app.helpers.DateTimeUtils

/**
 * Convert an API timestamp (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') to dd-MM-yyyy format
 */
fun getDOB(dob: String?): String {
    // Null or empty input returns "" without calling the converter.
    if (dob.isNullOrEmpty())
        return ""

    return DateTimeUtils.convertDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "dd-MM-yyyy",
        dob,
        true
    )
}

/**
 * display gender based on gender code
 */
fun getGender(gender: Int?): String {
    // Null and any code other than 0 or 1 both display "Other".
    return when (gender) {
        0 -> "Male"

        1 -> "Female"

        else -> "Other"
    }
}

/**
 * Years take precedence over months, and months over days. Zero values fall through to the next
 * unit, so zero days gives "0 days".
 */
fun getPatientAge(age: Age): String = when {
    age.years == 1 -> "${age.years} yr"
    (age.years ?: 0) > 1 -> "${age.years} yrs"
    (age.months ?: 0) > 1 -> "${age.months} months"
    (age.months ?: 0) == 1 -> "${age.months} month"
    (age.days ?: 0) > 1 -> "${age.days} days"
    (age.days ?: 0) == 1 -> "${age.days} day"
    else -> "${age.days} days"
}
