package zalberen.com.zalberen.network.request.report

import app.meta.JsonName

data class Attributes(
    @field:JsonName("toggle_type")
    var toggleType: String? = null,

    @field:JsonName("report_date")
    var reportDate: String? = null,

    @field:JsonName("lab_number")
    var labNumber: String? = null,

    @field:JsonName("registration_lab")
    val registrationLabCode: String? = null,

    @field:JsonName("dateentry")
    val orderCreateDateTime: String? = null

)
