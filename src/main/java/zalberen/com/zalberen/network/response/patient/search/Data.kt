package zalberen.com.zalberen.network.response.patient.search

import app.meta.JsonName

/**
 * Not Parcelable, unlike the items it holds. patientList maps the JSON "result" key.
 */
data class Data(
    @JsonName("result")
    val patientList: List<PatientItem>? = null,
    @JsonName("size")
    val size: Int? = null,
    @JsonName("count")
    val count: Int? = null,
    @JsonName("page")
    val page: Int? = null
)
