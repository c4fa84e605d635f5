/*
 * Pairs a document list with a validity date, owner and invoice account, mapped to JSON by Gson.
 */
package zalberen.com.zalberen.network.request.profile.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code from the constructor properties; the list and each of
 * its items may be null.
 */
@Parcelize
data class DocumentsInfo(
    @field:SerializedName("documents_valid_date")
    val documentsValidDate: String? = null,
    @field:SerializedName("documents")
    val documents: List<DocumentItem?>? = null,
    @field:SerializedName("belongs_to")
    val belongsTo: String? = null,
    @field:SerializedName("invoice_account")
    val invoiceAccount: String? = null
) : Parcelable
