/*
 * Mutable holder that pairs an optional multipart file part with six text fields.
 */
package zalberen.com.zalberen.network.request

import okhttp3.MultipartBody

/**
 * Every field has a default, so an empty instance can be filled in by assignment, and the file
 * part may stay null.
 */
data class NotSureForTestRequest(
    var file: MultipartBody.Part? = null,
    var patientType: String = "",
    var city: String = "",
    var name: String = "",
    var relationType: String = "",
    var mobileNumber: String = "",
    var email: String = ""
)
