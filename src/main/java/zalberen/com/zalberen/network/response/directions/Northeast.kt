/*
 * Stores an optional lng and lat pair read by Gson. For each coordinate, writeToParcel emits an
 * int flag of 0 for null, or 1 followed by the double, and Creator reads both back with lng first.
 * For example, an instance with only lat set writes 0, then 1 and the lat double.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Northeast(
  @field:SerializedName("lng")
  val lng: Double? = null,
  @field:SerializedName("lat")
  val lat: Double? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Northeast> = Creator()
  }

  class Creator : Parcelable.Creator<Northeast> {
    override fun createFromParcel(source: Parcel): Northeast = Northeast(
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble()
      )

    override fun newArray(size: Int): Array<Northeast?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (lng == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeDouble(lng)
    }
    if (lat == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeDouble(lat)
    }
  }

  override fun toString(): String = "Northeast(lng=$lng, lat=$lat)"

}
