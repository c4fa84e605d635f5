/*
 * Models one route from a Gson-parsed directions response and flattens it into an Android Parcel
 * along with its nested legs, bounds and overview polyline. Creator.createFromParcel must read
 * fields in the exact order writeToParcel writes them, so any change to one needs the same change
 * to the other. Each nullable nested object is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoutesItem(

	@SerializedName("summary")
	val summary: String? = null,

	@SerializedName("copyrights")
	val copyrights: String? = null,

	@SerializedName("legs")
	val legs: List<LegsItem?>? = null,

	@SerializedName("bounds")
	val bounds: Bounds? = null,

	@SerializedName("overview_polyline")
	val overviewPolyline: OverviewPolyline? = null
):Parcelable{

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(summary)
		writeString(copyrights)
		// Presence flag, then size, then a presence flag before each item
		if (legs == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// Example: legs of [a, null] writes 1, 2, then 1 followed by a's fields, then 0.
			writeInt(legs.size)
			for (item in legs) {
				if (item == null) {
					writeInt(0)
				} else {
					writeInt(1)
					item.writeToParcel(this, flags)
				}
			}
		}
		if (bounds == null) {
			writeInt(0)
		} else {
			writeInt(1)
			bounds.writeToParcel(this, flags)
		}
		if (overviewPolyline == null) {
			writeInt(0)
		} else {
			writeInt(1)
			overviewPolyline.writeToParcel(this, flags)
		}
	}

	class Creator : Parcelable.Creator<RoutesItem> {
		override fun createFromParcel(source: Parcel): RoutesItem {
			val summary = source.readString()
			val copyrights = source.readString()
			val legs: ArrayList<LegsItem?>?
			if (source.readInt() == 0) {
				legs = null
			} else {
				val size = source.readInt()
				legs = ArrayList(size)
				// Reads exactly the count written earlier; a null item stays a null entry, so list
				// positions match the original.
				repeat(size) {
					legs.add(if (source.readInt() == 0) null else LegsItem.CREATOR.createFromParcel(source))
				}
			}
			val bounds = if (source.readInt() == 0) null else Bounds.CREATOR.createFromParcel(source)
			val overviewPolyline =
				if (source.readInt() == 0) null else OverviewPolyline.CREATOR.createFromParcel(source)
			return RoutesItem(summary, copyrights, legs, bounds, overviewPolyline)
		}

		override fun newArray(size: Int): Array<RoutesItem?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RoutesItem> = Creator()
	}

}
