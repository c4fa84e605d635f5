/*
 * Maps one report record from JSON with Gson and is Parcelable, so it can be passed between
 * Android components. The keys reportdate and report_date fill two separate properties, and isOpen
 * is the only field that can change after parsing.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportItem(
    @field:SerializedName("reportdate")
    val createdDateTime: String? = null,
    @field:SerializedName("report_date")
    val createdDate: String? = null,
    @field:SerializedName("consent_patient_id")
    val consentPatientId: List<String>? = null,
    @field:SerializedName("is_open")
    var isOpen: Boolean? = null,
    @field:SerializedName("patient_id")
    val patientId: String? = null,
    @field:SerializedName("__v")
    val V: Int? = null,
    @field:SerializedName("_id")
    val id: String? = null,
    @field:SerializedName("order_id")
    val orderId: String? = null,
    @field:SerializedName("lab_number")
    val labNumber: String? = null,
    @field:SerializedName("registration_lab")
    val registrationLab: String? = null,
    @field:SerializedName("dateentry")
    val dateEntry: String? = null,
    @field:SerializedName("order_created_date_time")
    val orderCreateDateTime: String? = null
) : Parcelable
