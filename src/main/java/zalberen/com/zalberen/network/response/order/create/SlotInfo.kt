/*
 * Carries a list of VIP slot id strings through a Parcel, using writeStringList on the way out and
 * createStringArrayList on the way back.
 */
package zalberen.com.zalberen.network.response.order.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SlotInfo(
    @SerializedName("vip_slot_ids")
    val vipSlotIds: List<String>? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null list is written with its own marker, so it reads back as null rather than as an empty
    // list.
    parcel.writeStringList(vipSlotIds)
  }

  companion object CREATOR : Parcelable.Creator<SlotInfo> {
    override fun createFromParcel(parcel: Parcel): SlotInfo {
      return SlotInfo(
          parcel.createStringArrayList()
      )
    }

    override fun newArray(size: Int): Array<SlotInfo?> {
      return arrayOfNulls(size)
    }
  }
}
