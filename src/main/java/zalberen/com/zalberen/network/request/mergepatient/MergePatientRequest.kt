/*
 * Wraps the merge Attributes under the JSON key attributes and parcels them by nesting. A presence
 * flag comes first, then Attributes writes its own fields into the same Parcel.
 */
package zalberen.com.zalberen.network.request.mergepatient

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MergePatientRequest(
  @SerializedName("attributes") val attributes: Attributes? = null
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading 0/1 flag marks whether attributes are present
    if (attributes == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      attributes.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<MergePatientRequest> {
    override fun createFromParcel(parcel: Parcel): MergePatientRequest {
      return MergePatientRequest(
        if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<MergePatientRequest?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MergePatientRequest> = Creator()
  }
}
