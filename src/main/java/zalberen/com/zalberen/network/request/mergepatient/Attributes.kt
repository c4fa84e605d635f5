/*
 * Holds the merge or unmerge fields that Gson maps to the request JSON and lets them travel in a
 * Parcel. writeToParcel and Creator.createFromParcel must keep the same field order: parent id,
 * the two string lists, then the flagged boolean.
 */
package zalberen.com.zalberen.network.request.mergepatient

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attributes(
  @SerializedName("parent_id") val parentId: String? = null,
  @SerializedName("merge_patient_ids") val mergePatientIds: List<String>? = null,
  @SerializedName("merged_patient_ids") val mergedPatientIds: List<String>? = null,
  @SerializedName("complete_unmerge") val completeUnMerge: Boolean? = null
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(parentId)
    parcel.writeStringList(mergePatientIds)
    parcel.writeStringList(mergedPatientIds)
    // A leading 0/1 flag marks whether completeUnMerge is present
    if (completeUnMerge == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (completeUnMerge) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Attributes> {
    /**
     * Reads back in exactly the order writeToParcel wrote. The last argument reads the presence
     * flag first, so flag 0 gives null, and flag 1 followed by 0 gives false.
     */
    override fun createFromParcel(parcel: Parcel): Attributes {
      return Attributes(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<Attributes?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Attributes> = Creator()
  }
}
