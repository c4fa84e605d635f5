/*
 * Carries the reply to an order-creation call: an optional nested AuthData payload, a message and
 * an optional integer status. The nested data is written after a presence flag and is handled by
 * AuthData's own writeToParcel and CREATOR.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentOrderCreateResponse(
    @SerializedName("data")
	val data: AuthData? = null,
    @SerializedName("message")
	val message: String? = null,
    @SerializedName("status")
	val status: Int? = null
    ): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
		parcel.writeString(message)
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

	class Creator : Parcelable.Creator<PaymentOrderCreateResponse> {
		override fun createFromParcel(parcel: Parcel): PaymentOrderCreateResponse {
			return PaymentOrderCreateResponse(
				if (parcel.readInt() == 0) null else AuthData.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<PaymentOrderCreateResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentOrderCreateResponse> = Creator()
	}
}
