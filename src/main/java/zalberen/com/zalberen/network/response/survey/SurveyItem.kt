/*
 * Describes one survey question with two option lists taken from different JSON keys,
 * xNpsQuestionnaireOptions and options, plus an id and a score range. Parceling writes process,
 * question, both lists, id, minScore and maxScore in that order. createFromParcel reads them back
 * in the same order and hands each option to OptionsItem's creator.
 */
package zalberen.com.zalberen.network.response.survey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SurveyItem (

	@field:SerializedName("process")
	val process: String? = null,

	@field:SerializedName("question")
	val question: String? = null,

	@field:SerializedName("xNpsQuestionnaireOptions")
	val options: List<OptionsItem>? = null,

	@field:SerializedName("options")
	val optionsRating : List<OptionsItem>? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("min_score")
	val minScore: Int =0,

	@field:SerializedName("max_score")
	val maxScore: Int = 0
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<SurveyItem> {
		override fun createFromParcel(parcel: Parcel): SurveyItem {
			return SurveyItem(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					val list = ArrayList<OptionsItem>(size)
					repeat(size) { list.add(OptionsItem.CREATOR.createFromParcel(parcel)) }
					list
				} else null,
				if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					val list = ArrayList<OptionsItem>(size)
					repeat(size) { list.add(OptionsItem.CREATOR.createFromParcel(parcel)) }
					list
				} else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readInt(),
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<SurveyItem?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(process)
		parcel.writeString(question)
		if (options == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(options.size)
			for (item in options) {
				item.writeToParcel(parcel, flags)
			}
		}
		if (optionsRating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(optionsRating.size)
			for (item in optionsRating) {
				item.writeToParcel(parcel, flags)
			}
		}
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		// minScore and maxScore are non-null with a default of 0. Unlike id, they are written as
		// plain ints with no presence flag.
		parcel.writeInt(minScore)
		parcel.writeInt(maxScore)
	}

	override fun describeContents(): Int {
		return 0
	}
}
