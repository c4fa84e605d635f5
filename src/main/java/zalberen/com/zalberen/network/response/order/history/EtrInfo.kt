/*
 * Holds timing data from the order history response: two datetime strings and a list of test
 * items. The list is parceled as a presence flag, then a count, then a per-item flag, so both the
 * list and its entries may be null.
 */
package zalberen.com.zalberen.network.response.order.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EtrInfo(
    @SerializedName("max_etr_datetime_without_buffer")
    val maxEtrDatetimeWithoutBuffer: String? = null,
    @SerializedName("tests")
    val tests: List<TestsItem?>? = null,
    @SerializedName("max_etr_datetime")
    val maxEtrDatetime: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(maxEtrDatetimeWithoutBuffer)
    // Layout for two entries where the second is null: 1, 2, 1, (first item's fields), 0.
    if(tests == null){
      parcel.writeInt(0)
    }else{
      parcel.writeInt(1)
      parcel.writeInt(tests.size)
      for (i in tests){
        if(i == null){
          parcel.writeInt(0)
        }else{
          parcel.writeInt(1)
          i.writeToParcel(parcel, flags)
        }
      }
    }
    parcel.writeString(maxEtrDatetime)
  }

  companion object CREATOR : Parcelable.Creator<EtrInfo> {
    override fun createFromParcel(parcel: Parcel): EtrInfo {
      return EtrInfo(
          parcel.readString(),
          if(parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Reads exactly size entries, and each one checks its own flag before
            // TestsItem.CREATOR consumes any bytes.
            List(size){
              if(parcel.readInt() == 0)   null else TestsItem.CREATOR.createFromParcel(parcel)
            }
          },
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<EtrInfo?> {
      return arrayOfNulls(size)
    }
  }
}
