package zalberen.com.zalberen.network.response.patient.registration

import zalberen.com.zalberen.network.response.document.UploadDocumentItem
import app.meta.b_2

/**
 * All three fields may be null, so check status and data separately.
 */
data class DocumentUploadResponse(

    @b_2("data")
    val data: UploadDocumentItem? = null,

    @b_2("message")
    val message: String? = null,

    @b_2("status")
    val status: Int? = null
)
