/*
 * Wraps a geocoding reply that Gson decodes from status, message and data (the last mapped to
 * geoData) and writes it to a Parcel for the Creator to rebuild. Nullable status and geoData each
 * get an int flag, 0 for null or 1 followed by the value. Message is written directly, and the
 * read order must stay status, message, geoData.
 */
package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeoCodingApiResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("data")
	val geoData: GeocodingData? = null
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		// For example, status 200 becomes the ints 1, 200, and a null status becomes a single 0.
		if (status == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(status)
		}
		out.writeString(message)
		if (geoData == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			geoData.writeToParcel(out, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<GeoCodingApiResponse> {
		override fun createFromParcel(parcel: Parcel): GeoCodingApiResponse {
			return GeoCodingApiResponse(
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt()
				},
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					// The nested data is read inline from the same parcel, right after message.
					GeocodingData.CREATOR.createFromParcel(parcel)
				})
		}

		override fun newArray(size: Int): Array<GeoCodingApiResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GeoCodingApiResponse> = Creator()
	}
}
