/*
 * Holds report fields that Gson maps to snake_case keys such as registration_lab and dateentry;
 * every field is nullable and defaults to null, and only the first three are var.
 */
package zalberen.com.zalberen.network.request.report

import com.google.gson.annotations.SerializedName

data class Attributes(
    @field:SerializedName("toggle_type")
    var toggleType: String? = null,

    @field:SerializedName("report_date")
    var reportDate: String? = null,

    @field:SerializedName("lab_number")
    var labNumber: String? = null,

    @field:SerializedName("registration_lab")
    val registrationLabCode: String? = null,

    @field:SerializedName("dateentry")
    val orderCreateDateTime: String? = null

)
