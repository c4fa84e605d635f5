/*
 * Wraps a single optional string from the "points" JSON key and parcels it with writeString, which
 * Creator reads back with readString; null survives the round trip without the extra int flag used
 * for the numeric fields in the other classes.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OverviewPolyline(
  @field:SerializedName("points")
  val points: String? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OverviewPolyline> = Creator()
  }

  class Creator : Parcelable.Creator<OverviewPolyline> {
    override fun createFromParcel(source: Parcel): OverviewPolyline = OverviewPolyline(
        source.readString()
      )

    override fun newArray(size: Int): Array<OverviewPolyline?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(points)
  }

  override fun toString(): String = "OverviewPolyline(points=$points)"

}
