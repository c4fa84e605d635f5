/*
 * Holds a coordinate pair that Gson reads as strings from the keys "lat" and "long", and writes it
 * to a Parcel and back in a fixed order: latitude, then longitude.
 */
package zalberen.com.zalberen.network.response.order.track

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationLatLng(
	@SerializedName("lat")
	val latitude: String? = null,

	@SerializedName("long")
	val longitude: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(latitude)
		parcel.writeString(longitude)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<LocationLatLng> {
			// Reads the two strings in the order writeToParcel wrote them, so the first is
			// latitude and the second is longitude; swapping the writes would swap the fields.
			override fun createFromParcel(parcel: Parcel): LocationLatLng {
				return LocationLatLng(
					parcel.readString(),
					parcel.readString())
			}

			override fun newArray(size: Int): Array<LocationLatLng?> {
				return arrayOfNulls(size)
			}
		}
	}
}
