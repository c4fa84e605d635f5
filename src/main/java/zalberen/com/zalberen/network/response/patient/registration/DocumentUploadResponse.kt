/*
 * Wraps the reply to a document upload: the uploaded item, a message and a status code, each left
 * null when its key is absent.
 */
package zalberen.com.zalberen.network.response.patient.registration

import zalberen.com.zalberen.network.response.document.UploadDocumentItem
import com.google.gson.annotations.SerializedName

data class DocumentUploadResponse(

    @SerializedName("data")
    val data: UploadDocumentItem? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
