/*
 * Wraps a Gson-parsed list of payment methods, a message and a status code, and converts them to
 * and from a Parcel. The list is written as a presence flag, then its size, then one presence flag
 * per element. Each present element is followed by that item's own fields, so nulls inside the
 * list survive the round trip.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodsResponse(
    @SerializedName("data")
	val data: List<PaymentMethodItem?>? = null,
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
			parcel.writeInt(data.size)
			data.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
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

	class Creator : Parcelable.Creator<PaymentMethodsResponse> {
		override fun createFromParcel(parcel: Parcel): PaymentMethodsResponse {
			return PaymentMethodsResponse(
				if (parcel.readInt() == 0) null else mutableListOf<PaymentMethodItem?>().apply {
					// This count must be the size written earlier; e.g. a list [item, null] is
					// written as 1, 2, 1, the item's fields, 0.
					repeat(parcel.readInt()) {
						add(if (parcel.readInt() == 0) null else PaymentMethodItem.CREATOR.createFromParcel(parcel))
					}
				},
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<PaymentMethodsResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentMethodsResponse> = Creator()
	}
}
