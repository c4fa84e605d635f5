/*
 * Maps the reply to an add-family-member call and lets it pass through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep one field order: data flag and body, then
 * message, then status flag and value.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddFamilyMemberResponse(

	@SerializedName("data")
	val data: AddFamilyMemberData? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 1 or 0 marks whether a value follows, because null cannot be written as a
		// plain int or object.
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

	class Creator : Parcelable.Creator<AddFamilyMemberResponse> {
		/**
		 * The flag is read first, and on 0 the nested creator is skipped, so no data bytes are
		 * read.
		 */
		override fun createFromParcel(parcel: Parcel) = AddFamilyMemberResponse(
			if (parcel.readInt() == 0) null else AddFamilyMemberData.CREATOR.createFromParcel(parcel),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt()
		)

		override fun newArray(size: Int): Array<AddFamilyMemberResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AddFamilyMemberResponse> = Creator()
	}
}
