/*
 * Wraps the lab Attributes under an "attributes" key and parcels them behind a presence flag so
 * that a null value survives the round trip.
 */
package zalberen.com.zalberen.network.request.lab

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderLabUpdateRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0/1 marks whether the nested attributes follow
		if (attributes == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The three strings follow the flag directly.
			attributes.writeToParcel(dest, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<OrderLabUpdateRequest> {
		override fun createFromParcel(parcel: Parcel): OrderLabUpdateRequest {
			// Reads the flag first: 0 gives null, and any other value hands the parcel to
			// Attributes.CREATOR to read the three strings.
			return OrderLabUpdateRequest(
				if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<OrderLabUpdateRequest?> {
			return arrayOfNulls(size)
		}
	}
}
