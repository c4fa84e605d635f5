/*
 * Holds a response that Gson decodes from the JSON keys data, message, status and timestamp, and
 * lets it pass through an Android Parcel. writeToParcel writes the fields in this order: data,
 * message, status, timestamp. The nested Creator must read them back in that same order.
 */
package zalberen.com.zalberen.network.response.features

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeaturesResponse(

	@field:SerializedName("data")
	val data: FeaturesData? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("timestamp")
	val timestamp: Int? = null
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		// Each nullable field except message gets a leading int flag: 0 for null, or 1 followed by
		// the value. For example, status 200 is written as 1 then 200, and a null status as a
		// single 0.
		if (data == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The nested object writes its own fields inline after the flag, so
			// FeaturesData.CREATOR must read exactly what this writes.
			data.writeToParcel(out, flags)
		}
		out.writeString(message)
		if (status == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(status)
		}
		if (timestamp == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(timestamp)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<FeaturesResponse> {
		override fun createFromParcel(parcel: Parcel): FeaturesResponse {
			// Constructor arguments are evaluated in order, so each readInt consumes the next flag
			// or value in write order. Reordering them would misread the stream.
			return FeaturesResponse(
				if (parcel.readInt() == 0) {
					null
				} else {
					FeaturesData.CREATOR.createFromParcel(parcel)
				},
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt()
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt()
				})
		}

		override fun newArray(size: Int): Array<FeaturesResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FeaturesResponse> = Creator()
	}
}
