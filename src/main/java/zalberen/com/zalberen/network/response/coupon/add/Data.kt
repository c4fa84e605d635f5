/*
 * Inner payload of the coupon reply, parcelled the same way as its wrapper. Creator reads back, in
 * the order written, a flag and Data1, the message, then a flag and the status.
 */
package zalberen.com.zalberen.network.response.coupon.add

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Data(
	@field:SerializedName("data") val data: Data1? = null,
	@field:SerializedName("message") val message: String? = null,
	@field:SerializedName("status") val status: Boolean? = null
) : Parcelable {
	override fun describeContents() = 0

	// Nullable values are preceded by a 0/1 presence flag
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (data===null) 0 else 1)
		if (data!==null) {
			data.writeToParcel(dest, flags)
		}
		dest.writeString(message)
		if (status===null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// A Boolean is written as an int, so true becomes 1, 1 and false becomes 1, 0. On
			// reading, any nonzero second int counts as true.
			dest.writeInt(if (status) 1 else 0)
		}
	}

	class Creator : Parcelable.Creator<Data> {
		override fun createFromParcel(source: Parcel) =
			   Data(
				data = if(source.readInt()== 0) null else parcelableCreator<Data1>().createFromParcel(source),
				message = source.readString(),
				status = if(source.readInt()== 0) null else source.readInt() != 0
			   )

		override fun newArray(size: Int): Array<Data?> {
			return Array(size) { null }
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Data> = Creator()
	}
}
