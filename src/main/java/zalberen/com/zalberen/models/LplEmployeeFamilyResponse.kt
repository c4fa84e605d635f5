package zalberen.com.zalberen.models

import app.meta.JsonName

/**
 * Status, message and the optional payload may each be null.
 */
data class LplEmployeeFamilyResponse(
    @JsonName("data")
    val `data`: LplEmployeeFamilyData? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
