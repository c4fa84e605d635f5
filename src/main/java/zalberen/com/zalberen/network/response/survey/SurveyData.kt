/*
 * Wraps the list of survey questions found under the JSON key result. It is parceled as a presence
 * flag, then a count, then each SurveyItem in turn.
 */
package zalberen.com.zalberen.network.response.survey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SurveyData(

	@field:SerializedName("result")
	val result: List<SurveyItem>? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<SurveyData> {
		override fun createFromParcel(parcel: Parcel): SurveyData {
			return SurveyData(
				if (parcel.readInt() == 0) {
					null
				} else {
					// The count written by writeToParcel sets how many items to read. Each
					// SurveyItem read consumes exactly what its writeToParcel wrote, so the next
					// item starts in the right place.
					val size = parcel.readInt()
					val list = ArrayList<SurveyItem>(size)
					repeat(size) { list.add(SurveyItem.CREATOR.createFromParcel(parcel)) }
					list
				}
			)
		}

		override fun newArray(size: Int): Array<SurveyData?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (result == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(result.size)
			for (item in result) {
				item.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
