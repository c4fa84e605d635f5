/*
 * One uploaded file, read from JSON by Gson and passed between Android components as a Parcelable;
 * the parcel code writes and reads fileName then imageUrl in one fixed order.
 */
package zalberen.com.zalberen.network.response.document

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadDocumentItem(
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadDocumentItem> {
        override fun createFromParcel(parcel: Parcel): UploadDocumentItem {
            // Reads the strings in the order writeToParcel wrote them, so swapping either side
            // would exchange name and URL.
            return UploadDocumentItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UploadDocumentItem?> {
            return arrayOfNulls(size)
        }
    }
}
