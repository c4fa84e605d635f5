/*
 * Top-level response carrying the subscription page, a message and a status. It is parcelable so
 * the whole response can be passed through a Parcel. The nested SubscriptionData is written inline
 * after its presence flag, so its bytes sit between that flag and the message.
 */
package zalberen.com.zalberen.network.response.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionsListResponse(

	@field:SerializedName("data")
	val data: SubscriptionData? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The nested data is written with no length prefix. The reader must therefore call
			// SubscriptionData.CREATOR at exactly this point, before reading message.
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

	class Creator : Parcelable.Creator<SubscriptionsListResponse> {
		override fun createFromParcel(parcel: Parcel): SubscriptionsListResponse {
			return SubscriptionsListResponse(
				if (parcel.readInt() == 0) null else SubscriptionData.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null)
		}

		override fun newArray(size: Int): Array<SubscriptionsListResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SubscriptionsListResponse> = Creator()
	}
}
