/*
 * Describes one document attached to an updated order: its path, name and id. Gson fills it from
 * JSON, with the id coming from the _id key, and it passes through a Parcel.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentsItem(
    @SerializedName("path") val path: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("_id") val id: String? = null
) : Parcelable {
	override fun toString(): String {
		return "DocumentsItem(path=${this.path}, name=${this.name}, id=${this.id})"
	}

	/**
	 * Reads path, name and id in the order writeToParcel wrote them. No presence flags are needed
	 * because every field is a String.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(path)
		parcel.writeString(name)
		parcel.writeString(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DocumentsItem> = object : Parcelable.Creator<DocumentsItem> {
			override fun createFromParcel(parcel: Parcel): DocumentsItem = DocumentsItem(parcel)
			override fun newArray(size: Int): Array<DocumentsItem?> = arrayOfNulls(size)
		}
	}
}
