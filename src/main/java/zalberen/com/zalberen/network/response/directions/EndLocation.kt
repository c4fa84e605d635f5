/*
 * Holds an optional longitude and latitude from the "lng" and "lat" JSON keys, each parcelled as
 * an int flag (0 for null, 1 for present) followed by the double only when it is present.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EndLocation(
  @field:SerializedName("lng")
  val lng: Double? = null,
  @field:SerializedName("lat")
  val lat: Double? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EndLocation> = Creator()
  }

  class Creator : Parcelable.Creator<EndLocation> {
    /**
     * Kotlin evaluates arguments left to right, so lng is read before lat, matching the order used
     * by writeToParcel.
     */
    override fun createFromParcel(source: Parcel): EndLocation = EndLocation(
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble()
      )

    override fun newArray(size: Int): Array<EndLocation?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    // A null coordinate writes just the 0, so each missing value leaves one double out of the
    // parcel.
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

  override fun toString(): String = "EndLocation(lng=$lng, lat=$lat)"

}
