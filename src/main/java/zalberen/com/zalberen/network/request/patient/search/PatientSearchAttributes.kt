/*
 * Holds optional patient search filters and paging values, each mapped by Gson to the snake_case
 * key named in its annotation.
 */
package zalberen.com.zalberen.network.request.patient.search

import com.google.gson.annotations.SerializedName

data class PatientSearchAttributes(
    @field:SerializedName("phone_number")
    val phoneNumber: String? = null,
    @field:SerializedName("patient_id")
    val patientId: String? = null,
    @field:SerializedName("page")
    val page: Int? = null,
    @field:SerializedName("size")
    val size: Int? = null
)
