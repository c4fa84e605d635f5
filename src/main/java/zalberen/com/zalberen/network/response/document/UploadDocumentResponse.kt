package zalberen.com.zalberen.network.response.document

import app.meta.JsonName

/**
 * Both the list and its items are nullable, so each entry needs a null check.
 */
data class UploadDocumentResponse(
    @JsonName("data")
    val `data`: List<UploadDocumentItem?>? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
