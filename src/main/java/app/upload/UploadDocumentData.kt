/*
 * A parcelable carrier for an order id and its document list, with activity, listener and adapter
 * fields kept outside the parcel.
 */
package app.upload

import android.os.Parcelable
import base.BaseActivity
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.tests.DocumentsItem

@Parcelize
data class UploadDocumentData(
    var mOrderId: String? = null,
    var documentList: ArrayList<DocumentsItem>? = null,
) : Parcelable {
    var activity: BaseActivity? = null
    var listener: ImagePicker? = null
    var adapter: DocumentUploadAdapter? = null
}
