/*
 * Holds one answer option of a survey question, parsed by Gson from the named JSON keys, and
 * flattens it to an Android Parcel. writeToParcel and createFromParcel must handle the fields in
 * the same order: optionType, maxScore, id, minScore, option, answer, isChecked.
 */
package zalberen.com.zalberen.network.response.survey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OptionsItem(

	@field:SerializedName("option_type")
	val optionType: String? = null,

	@field:SerializedName("max_score")
	val maxScore: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("min_score")
	val minScore: Int? = null,

	@field:SerializedName("option")
	val option: String? = null,

	@field:SerializedName("answer")
	var answer: String? = null,

	var isChecked: Boolean = false
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<OptionsItem> {
		override fun createFromParcel(parcel: Parcel): OptionsItem {
			// Values are read in the exact order writeToParcel wrote them. Each nullable Int is a
			// flag followed by the value only when the flag is nonzero, so a null maxScore takes
			// one int and a maxScore of 5 takes two (1, 5).
			return OptionsItem(
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)
		}


		override fun newArray(size: Int): Array<OptionsItem?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(optionType)
		if (maxScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(maxScore)
		}
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		if (minScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(minScore)
		}
		parcel.writeString(option)
		parcel.writeString(answer)
		// isChecked has no SerializedName key; it is written as 1 or 0 and read back as true for
		// any nonzero int.
		parcel.writeInt(if (isChecked) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}
}
