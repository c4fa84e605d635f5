/*
 * Holds southwest and northeast corners parsed from JSON and parcels them with an int presence
 * flag before each, so a null corner survives the round trip.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Bounds(

	@field:SerializedName("southwest")
	val southwest: Southwest? = null,

	@field:SerializedName("northeast")
	val northeast: Northeast? = null
): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// Example: southwest null and northeast set writes 0, then 1 followed by the northeast
		// corner's own fields.
		if (this@Bounds.southwest == null) {
			writeInt(0)
		} else {
			writeInt(1)
			this@Bounds.southwest.writeToParcel(dest, flags)
		}
		if (this@Bounds.northeast == null) {
			writeInt(0)
		} else {
			writeInt(1)
			this@Bounds.northeast.writeToParcel(dest, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<Bounds> {
		override fun createFromParcel(parcel: Parcel): Bounds = parcel.run { 
			// Flags are read in write order; 0 yields null without touching the corner's data.
			Bounds(if (readInt() == 0) null else Southwest.CREATOR.createFromParcel(parcel),
			if (readInt() == 0) null else Northeast.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<Bounds?> = arrayOfNulls(size)

	}

}
