/*
 * Holds a box given by southwest and northeast corners, each optional, and flattens it into a
 * Parcel. Each corner is preceded by an int flag, 0 when missing and 1 when present. The Creator
 * checks that flag before calling the corner's creator, in the order southwest then northeast.
 */
package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Bounds(

	@field:SerializedName("southwest")
	val southwest: Southwest? = null,

	@field:SerializedName("northeast")
	val northeast: Northeast? = null
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (southwest == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The corner writes its fields inline, so the reader must consume exactly those fields
			// before it reaches the next flag.
			southwest.writeToParcel(out, flags)
		}
		if (northeast == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			northeast.writeToParcel(out, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Bounds> {
		override fun createFromParcel(parcel: Parcel): Bounds {
			return Bounds(
				if (parcel.readInt() == 0) {
					null
				} else {
					Southwest.CREATOR.createFromParcel(parcel)
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					// Northeast's creator is found through parcelableCreator by its class, while
					// Southwest uses its CREATOR field directly. Either way, the creator must read
					// the bytes that the corner wrote.
					parcelableCreator<Northeast>().createFromParcel(parcel)
				})
		}

		override fun newArray(size: Int): Array<Bounds?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Bounds> = Creator()
	}
}
