/*
 * Carries a reason, a lab number and a previous lab number as nullable strings under snake_case
 * JSON keys, and makes them Parcelable.
 */
package zalberen.com.zalberen.network.request.order.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RsrInfo(

	@field:SerializedName("reason")
	val reason: String? = null,

	@field:SerializedName("lab_number")
	val labNumber: String? = null,

	@field:SerializedName("previous_lab_number")
	val previousLabNumber: String? = null
) : Parcelable {

	/**
	 * The write order must match the positional reads in createFromParcel: reason, then labNumber,
	 * then previousLabNumber.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(reason)
		parcel.writeString(labNumber)
		parcel.writeString(previousLabNumber)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<RsrInfo> {
		override fun createFromParcel(parcel: Parcel): RsrInfo {
			return RsrInfo(
			    parcel.readString(),
			    parcel.readString(),
			    parcel.readString()
			)
		}

		/**
		 * Returns an array of the requested size with every slot null.
		 */
		override fun newArray(size: Int): Array<RsrInfo?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RsrInfo> = Creator()
	}
}
