/*
 * Holds one optional document reference from the patient search JSON and writes it into an Android
 * Parcel as six strings in declaration order. Creator reads them back in that same order, so any
 * change to the fields has to be made on both sides.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentItem(
  @SerializedName("path")
  val path: String? = null,
  @SerializedName("name")
  val name: String? = null,
  @SerializedName("_id")
  val id: String? = null,
  @SerializedName("id")
  val id1: String? = null,
  @SerializedName("relation_type")
  val relationType: String? = null,
  @SerializedName("url")
  val url: String? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(path)
    out.writeString(name)
    out.writeString(id)
    out.writeString(id1)
    out.writeString(relationType)
    out.writeString(url)
  }

  class Creator : Parcelable.Creator<DocumentItem> {
    /**
     * Named arguments are evaluated in the order they are written, so this list sets the read
     * order. A null string written above reads back as null.
     */
    override fun createFromParcel(parcel: Parcel): DocumentItem {
      return DocumentItem(
        path = parcel.readString(),
        name = parcel.readString(),
        id = parcel.readString(),
        id1 = parcel.readString(),
        relationType = parcel.readString(),
        url = parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<DocumentItem?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DocumentItem> = Creator()
  }
}
