/*
 * Holds a list of type strings, a geocoder status and a place id, which Gson fills from "types",
 * "geocoder_status" and "place_id". writeToParcel writes the list and then the two strings, and
 * Creator reads them back in that order. No explicit null flags are needed because Parcel's string
 * and string-list calls encode null themselves.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeocodedWaypointsItem(
  @field:SerializedName("types")
  val types: List<String>? = null,
  @field:SerializedName("geocoder_status")
  val geocoderStatus: String? = null,
  @field:SerializedName("place_id")
  val placeId: String? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GeocodedWaypointsItem> = Creator()
  }

  class Creator : Parcelable.Creator<GeocodedWaypointsItem> {
    /**
     * createStringArrayList builds a new ArrayList, so the restored types list is a separate
     * instance from the one that was written.
     */
    override fun createFromParcel(source: Parcel): GeocodedWaypointsItem = GeocodedWaypointsItem(
        source.createStringArrayList(),
        source.readString(),
        source.readString()
      )

    override fun newArray(size: Int): Array<GeocodedWaypointsItem?> = arrayOfNulls(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeStringList(types)
    writeString(geocoderStatus)
    writeString(placeId)
  }

  override fun toString(): String = "GeocodedWaypointsItem(types=$types, geocoderStatus=$geocoderStatus, placeId=$placeId)"

}
