/*
 * Holds a directions result (routes, geocoded waypoints, error message and status) parsed from
 * JSON and parcels it. Each list is written as a presence flag, then its size, then a per-item
 * flag followed by the item's own fields, so both a null list and null elements are preserved;
 * createFromParcel must consume exactly the same sequence.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("routes")
	val routes: List<RoutesItem?>? = null,

	@field:SerializedName("geocoded_waypoints")
	val geocodedWaypoints: List<GeocodedWaypointsItem?>? = null,

	@field:SerializedName("error_message")
	val errorMessage: String? = null,

	@field:SerializedName("status")
	val status: String? = null
): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if (this@Data.routes == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// Example: routes [A, null] writes 1, 2, 1, A's fields, 0.
			writeInt(this@Data.routes.size)
			for (item in this@Data.routes) {
				if (item == null) {
					writeInt(0)
				} else {
					writeInt(1)
					item.writeToParcel(dest, flags)
				}
			}
		}
		if (this@Data.geocodedWaypoints == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(this@Data.geocodedWaypoints.size)
			for (item in this@Data.geocodedWaypoints) {
				if (item == null) {
					writeInt(0)
				} else {
					writeInt(1)
					item.writeToParcel(dest, flags)
				}
			}
		}
		writeString(this@Data.errorMessage)
		writeString(this@Data.status)
	}

	companion object CREATOR : Parcelable.Creator<Data> {
		override fun createFromParcel(parcel: Parcel): Data = parcel.run { 
			// The size read here sets the loop count; a read out of step with writeToParcel would
			// misalign every later field.
			val routes = if (readInt() == 0) null else {
				val size = readInt()
				val list = ArrayList<RoutesItem?>(size)
				repeat(size) {
					list.add(if (readInt() == 0) null else RoutesItem.CREATOR.createFromParcel(parcel))
				}
				list
			}
			val geocodedWaypoints = if (readInt() == 0) null else {
				val size = readInt()
				val list = ArrayList<GeocodedWaypointsItem?>(size)
				repeat(size) {
					list.add(if (readInt() == 0) null else GeocodedWaypointsItem.CREATOR.createFromParcel(parcel))
				}
				list
			}
			// The two strings come last, matching the final writes of writeToParcel.
			Data(routes,
			geocodedWaypoints,
			readString(),
			readString()
			)
		}

		override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)

	}

}
