/*
 * Maps the reply to a consent action, wrapping one ConsentActionData with a message and status,
 * and carries it through a Parcel in the same layout as AddFamilyMemberResponse.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentActionResponse(

	@SerializedName("data")
	val data: ConsentActionData? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The nested record writes its own fields straight after the 1 flag, and
		// ConsentActionData.CREATOR reads them back in that order.
		if (data != null) {
			dest.writeInt(1)
			data.writeToParcel(dest, flags)
		} else dest.writeInt(0)
		dest.writeString(message)
		if (status != null) {
			dest.writeInt(1)
			dest.writeInt(status)
		} else dest.writeInt(0)
	}

	class Creator : Parcelable.Creator<ConsentActionResponse> {
		/**
		 * A status of 200 is read as flag 1 and then 200, and a flag of 0 yields null without
		 * reading further.
		 */
		override fun createFromParcel(parcel: Parcel) = ConsentActionResponse(
			if (parcel.readInt() == 0) null else ConsentActionData.CREATOR.createFromParcel(parcel),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt()
		)

		override fun newArray(size: Int): Array<ConsentActionResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ConsentActionResponse> = Creator()
	}
}
