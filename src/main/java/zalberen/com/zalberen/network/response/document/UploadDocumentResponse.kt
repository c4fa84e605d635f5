package zalberen.com.zalberen.network.response.document

import app.meta.b_2

/**
 * Both the list and its items are nullable, so each entry needs a null check.
 */
data class UploadDocumentResponse(
    @b_2("data")
    val `data`: List<UploadDocumentItem?>? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
