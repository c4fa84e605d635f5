/*
 * Holds an optional lng/lat pair from Gson-parsed JSON and parcels each value as an int presence
 * flag, followed by the double only when non-null.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Southwest(

	@SerializedName("lng")
	val lng: Double? = null,

	@SerializedName("lat")
	val lat: Double? = null
) : Parcelable{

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

	class Creator : Parcelable.Creator<Southwest> {
		/**
		 * Kotlin evaluates arguments left to right, so the first flag and double read become lng,
		 * matching the write order.
		 */
		override fun createFromParcel(source: Parcel): Southwest = Southwest(
			if (source.readInt() == 0) null else source.readDouble(),
			if (source.readInt() == 0) null else source.readDouble()
		)

		override fun newArray(size: Int): Array<Southwest?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Southwest> = Creator()
	}

}
