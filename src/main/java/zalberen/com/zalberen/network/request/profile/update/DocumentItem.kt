/*
 * Describes one document, with JSON-mapped fields plus local data: a url, an image type, a Bitmap
 * and a document type. All nine fields go into a parcel. writeToParcel writes them in declaration
 * order, and Creator.createFromParcel reads them back by position in that same order. Adding or
 * reordering a field therefore needs matching changes in both methods.
 */
package zalberen.com.zalberen.network.request.profile.update

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only path through docValidDate carry SerializedName names, but all nine fields go through the parcel.
 */
data class DocumentItem(
    @SerializedName("path")
    var path: String?= null,
    @SerializedName("name")
    var name:String?=null,
    @SerializedName("id")
    val id:String?=null,
    @SerializedName("relation_type")
    val relationType:String?=null,
    @SerializedName("documents_valid_date")
    val docValidDate:String?=null,
    var url:String?=null,
    var imageType: Int? =null,
    var bitmap: Bitmap?=null,
    var docType: Int? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(path)
            writeString(name)
            writeString(id)
            writeString(relationType)
            writeString(docValidDate)
            writeString(url)
            // nullable values are written as a presence flag followed by the value
            val currentImageType = imageType
            if (currentImageType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentImageType)
            }
            // writeParcelable stores the Bitmap's class name ahead of its data, and readParcelable
            // uses that name with DocumentItem's class loader. A null bitmap reads back as null.
            writeParcelable(bitmap, flags)
            val currentDocType = docType
            if (currentDocType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentDocType)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DocumentItem> {
        override fun createFromParcel(parcel: Parcel): DocumentItem {
            // Six strings come first, then the imageType flag and value, the Bitmap, and the
            // docType flag and value. For example, a null docType was written as a single 0 and is
            // read back as null.
            return DocumentItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable<Bitmap>(DocumentItem::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DocumentItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentItem> = Creator()
    }
}
