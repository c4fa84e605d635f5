/*
 * Holds a distance as display text and a numeric value parsed from JSON, and parcels them: text as
 * a string, then the value behind an int presence flag.
 */
package zalberen.com.zalberen.network.response.directions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Distance(

	@field:SerializedName("text") val text: String? = null,
	@field:SerializedName("value") val value: Int? = null): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(this@Distance.text)
		if (this@Distance.value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(this@Distance.value)
		}
	}

	companion object CREATOR : Parcelable.Creator<Distance> {
		override fun createFromParcel(parcel: Parcel): Distance = parcel.run { 
			// Value 1200 reads back from 1, 1200; a leading 0 gives null.
			Distance(readString(),
			if (readInt() == 0) null else readInt()
			)
		}

		override fun newArray(size: Int): Array<Distance?> = arrayOfNulls(size)

	}

}
