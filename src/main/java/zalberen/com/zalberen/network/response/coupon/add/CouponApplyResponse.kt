/*
 * Gson-mapped reply to a coupon apply request that can also travel through an Android Parcel.
 * writeToParcel and Creator must handle fields in the same order: flag and nested Data, then
 * message, then flag and status.
 */
package zalberen.com.zalberen.network.response.coupon.add

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponApplyResponse(
	@field:SerializedName("data") val data: Data? = null,
	@field:SerializedName("message") val message: String? = null,
	@field:SerializedName("status") val status: Int? = null
) : Parcelable {
	override fun describeContents() = 0

	// Nullable values are preceded by a 0/1 presence flag
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (data===null) 0 else 1)
		if (data!==null) {
			data.writeToParcel(dest, flags)
		}
		// The message gets no presence flag because writeString already records a null string.
		dest.writeString(message)
		if (status===null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// A status of 5 is written as 1 then 5, and a null status as a single 0, so the reader
			// knows whether to read a second int.
			dest.writeInt(status)
		}
	}

	class Creator : Parcelable.Creator<CouponApplyResponse> {
		override fun createFromParcel(source: Parcel) =
			   CouponApplyResponse(
				data = if(source.readInt()== 0) null else Data.CREATOR.createFromParcel(source),
				message = source.readString(),
				status = if(source.readInt()== 0) null else source.readInt()
			   )

		override fun newArray(size: Int): Array<CouponApplyResponse?> {
			return Array(size) { null }
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CouponApplyResponse> = Creator()
	}
}
