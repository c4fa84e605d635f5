/*
 * Wraps the directions JSON reply, a nested Data plus message and integer status, and parcels them
 * in that order, putting an int presence flag before the nullable Data and status.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DirectionsApiResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if (this@DirectionsApiResponse.data == null) {
			writeInt(0)
		} else {
			writeInt(1)
			this@DirectionsApiResponse.data.writeToParcel(dest, flags)
		}
		writeString(this@DirectionsApiResponse.message)
		// Status 5 becomes 1, 5; null becomes a lone 0, so the reader skips the value read.
		if (this@DirectionsApiResponse.status == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(this@DirectionsApiResponse.status)
		}
	}

	companion object CREATOR : Parcelable.Creator<DirectionsApiResponse> {
		override fun createFromParcel(parcel: Parcel): DirectionsApiResponse = parcel.run { 
			// Data.createFromParcel resolves to Data's companion, which is named CREATOR.
			DirectionsApiResponse(if (readInt() == 0) null else Data.createFromParcel(parcel),
			readString(),
			if (readInt() == 0) null else readInt()
			)
		}

		override fun newArray(size: Int): Array<DirectionsApiResponse?> = arrayOfNulls(size)

	}

}
