/*
 * Envelope for a document upload: a nullable list whose entries may also be null, plus message and
 * status.
 */
package zalberen.com.zalberen.network.response.document

import com.google.gson.annotations.SerializedName

data class UploadDocumentResponse(
    @SerializedName("data")
    val `data`: List<UploadDocumentItem?>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
