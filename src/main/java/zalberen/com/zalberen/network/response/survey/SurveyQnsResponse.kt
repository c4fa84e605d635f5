/*
 * Top-level reply to the survey questions request, holding the SurveyData payload, a message and a
 * status code from the matching JSON keys. The whole tree parcels recursively, restoring data,
 * message and status in that order.
 */
package zalberen.com.zalberen.network.response.survey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SurveyQnsResponse(

	@field:SerializedName("data")
	val data: SurveyData? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<SurveyQnsResponse> {
		override fun createFromParcel(parcel: Parcel): SurveyQnsResponse {
			// A zero flag means data was null and no SurveyData bytes follow. Otherwise
			// SurveyData's creator reads its own flag, count and items before the message string
			// is read.
			return SurveyQnsResponse(
				if (parcel.readInt() == 0) null else SurveyData.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		override fun newArray(size: Int): Array<SurveyQnsResponse?> {
			return arrayOfNulls(size)
		}
	}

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
}
