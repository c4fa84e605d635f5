package zalberen.com.zalberen.network.request.profile.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Parcelize generates the Parcelable code, so DocumentItem must itself be parcelable. Entries in
 * documents may be null.
 */
@Parcelize
data class DocumentsInfo(
    @field:JsonName("documents_valid_date")
    val documentsValidDate: String? = null,
    @field:JsonName("documents")
    val documents: List<DocumentItem?>? = null,
    @field:JsonName("belongs_to")
    val belongsTo: String? = null,
    @field:JsonName("invoice_account")
    val invoiceAccount: String? = null
) : Parcelable
