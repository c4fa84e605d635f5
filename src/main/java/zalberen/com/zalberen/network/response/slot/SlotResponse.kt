/*
 * Wraps the slot data and a status code as the outer response object and parcels them. The nested
 * SlotData goes through its own writeToParcel and CREATOR, so its layout sits inside this one.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SlotResponse(

	@SerializedName("data")
	val data: SlotData? = null,

	@SerializedName("status")
	val status: Int? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
		if (status == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(status)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SlotResponse> {

		override fun createFromParcel(source: Parcel): SlotResponse {

			val data =
					if (source.readInt() == 0) null
					else SlotData.CREATOR.createFromParcel(source)
			// This is read after data because the writer puts the status flag and value after
			// everything SlotData wrote.
			val status =
					if (source.readInt() == 0) null
					else source.readInt()

			return SlotResponse(
					data = data,
					status = status
							   )

		}

		override fun newArray(size: Int): Array<SlotResponse?> {
			return arrayOfNulls(size)
		}

	}

}
