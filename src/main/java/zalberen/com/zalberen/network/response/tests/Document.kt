/*
 * Carries one document's metadata, decoded by Gson and made Parcelable. All seven properties are
 * mutable vars, so callers can set them after construction. writeToParcel writes them as strings
 * in declaration order. Creator.createFromParcel reads them back in that same order through
 * left-to-right argument evaluation. Reordering either side would shift values into the wrong
 * properties, for example notes coming back as name.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * testName and testId have no SerializedName, yet they are still written to and read from the parcel.
 */
data class Document(

	@field:SerializedName("id")
	var id: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("notes")
	var notes: String? = null,

	@field:SerializedName("path")
	var path: String? = null,

	@field:SerializedName("url")
	var url: String? = null,

	var testName: String? = null,
	var testId: String? = null,
) : Parcelable {
	/**
	 * Parcel.writeString accepts null, so unlike the nullable Int properties in the sibling
	 * classes, no presence flag is needed for these strings.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		dest.writeString(notes)
		dest.writeString(path)
		dest.writeString(url)
		dest.writeString(testName)
		dest.writeString(testId)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "Document(id=$id, name=$name, notes=$notes, path=$path, url=$url, testName=$testName, testId=$testId)"
	}

	class Creator : Parcelable.Creator<Document> {
		override fun createFromParcel(parcel: Parcel): Document {
			return Document(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Document?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Document> = Creator()
	}
}
