package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/**
 * "reportdate" and "report_date" are separate keys read into separate properties; every field is
 * null when its key is absent, and isOpen can change after parsing.
 */
@Parcelize
data class ReportItem(
    @field:JsonName("reportdate")
    val createdDateTime: String? = null,
    @field:JsonName("report_date")
    val createdDate: String? = null,
    @field:JsonName("consent_patient_id")
    val consentPatientId: List<String>? = null,
    @field:JsonName("is_open")
    var isOpen: Boolean? = null,
    @field:JsonName("patient_id")
    val patientId: String? = null,
    @field:JsonName("__v")
    val V: Int? = null,
    @field:JsonName("_id")
    val id: String? = null,
    @field:JsonName("order_id")
    val orderId: String? = null,
    @field:JsonName("lab_number")
    val labNumber: String? = null,
    @field:JsonName("registration_lab")
    val registrationLab: String? = null,
    @field:JsonName("dateentry")
    val dateEntry: String? = null,
    @field:JsonName("order_created_date_time")
    val orderCreateDateTime: String? = null
) : Parcelable
