/*
 * Carries a patient-orders reply (data, message, status) that Gson fills and that can be passed
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: data, message, status. Each nullable non-string field is preceded by an int
 * flag.
 */
package zalberen.com.zalberen.network.response.order.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PatientOrdersResponse(

	@SerializedName("data")
	val data: OrderData? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null

) : Parcelable
{
	override fun toString(): String {
		return "PatientOrdersResponse(data=$data, message=$message, status=$status)"
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The 1 or 0 flag tells the reader whether OrderData bytes follow.
		data?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}
		parcel.writeString(message)

		status?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: run {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<PatientOrdersResponse> {
			override fun createFromParcel(parcel: Parcel): PatientOrdersResponse {
				// Arguments are evaluated left to right, so the reads consume the parcel in the
				// written order; for status, flag 1 followed by 200 yields 200, while flag 0
				// yields null.
				return PatientOrdersResponse(
					if (parcel.readInt() == 0) null else OrderData.CREATOR.createFromParcel(parcel),
					parcel.readString(),
					if (parcel.readInt() != 0) parcel.readInt() else null
				)
			}

			override fun newArray(size: Int): Array<PatientOrdersResponse?> {
				return arrayOfNulls(size)
			}
		}
	}
}
