package zalberen.com.zalberen.network.response.patient.registration

import zalberen.com.zalberen.network.response.document.UploadDocumentItem
import app.meta.JsonName

/**
 * All three fields may be null, so check status and data separately.
 */
data class DocumentUploadResponse(

    @JsonName("data")
    val data: UploadDocumentItem? = null,

    @JsonName("message")
    val message: String? = null,

    @JsonName("status")
    val status: Int? = null
)
