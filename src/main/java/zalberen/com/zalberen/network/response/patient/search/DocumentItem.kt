package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import app.meta.JsonName

/**
 * id and id1 are separate fields, bound to the "_id" and "id" keys respectively.
 */
data class DocumentItem(
  @JsonName("path")
  val path: String? = null,
  @JsonName("name")
  val name: String? = null,
  @JsonName("_id")
  val id: String? = null,
  @JsonName("id")
  val id1: String? = null,
  @JsonName("relation_type")
  val relationType: String? = null,
  @JsonName("url")
  val url: String? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Write order must match the read order in Creator.createFromParcel exactly; null strings
   * round-trip as null.
   */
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
     * Reads carry no per-item flag; Documents writes that flag before delegating here.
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
