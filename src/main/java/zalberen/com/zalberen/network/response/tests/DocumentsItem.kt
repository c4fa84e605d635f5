/*
 * Describes one document requirement decoded by Gson, plus an isUploaded flag, and makes it
 * Parcelable. The parcel layout is three strings, then a presence flag with an optional mandatory
 * int, then isUploaded as an int. createFromParcel consumes exactly that sequence through its
 * argument order, so any change to writeToParcel must be mirrored there.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentsItem(

	@field:SerializedName("item_id")
	val itemId: String? = null,

	@field:SerializedName("docutype_id")
	val docutypeId: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("mandatory")
	val mandatory: Int? = null,

	var isUploaded:Boolean = false
) : Parcelable {
	override fun describeContents(): Int  = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(itemId)
		dest.writeString(docutypeId)
		dest.writeString(name)
		// Presence flag first, then the value if there is one
		if (mandatory == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(mandatory)
		}
		// The Boolean is stored as an int: true becomes 1 and false becomes 0. On reading, any
		// nonzero value counts as true.
		dest.writeInt(if (isUploaded) 1 else 0)
	}

	override fun toString(): String =
		StringBuilder().apply {
			append("DocumentsItem(itemId=")
			append(itemId)
			append(", docutypeId=")
			append(docutypeId)
			append(", name=")
			append(name)
			append(", mandatory=")
			append(mandatory)
			append(", isUploaded=")
			append(isUploaded)
			append(')')
		}.toString()

	class Creator : Parcelable.Creator<DocumentsItem> {
		override fun createFromParcel(parcel: Parcel): DocumentsItem {
			return DocumentsItem(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<DocumentsItem?> {
			return arrayOfNulls(size)
		}
	}

companion object {
	@JvmField
	val CREATOR: Parcelable.Creator<DocumentsItem> = Creator()
}
}
