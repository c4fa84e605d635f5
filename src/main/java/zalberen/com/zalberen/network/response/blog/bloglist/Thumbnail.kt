/*
 * Holds a thumbnail's size and url from JSON and lets Android pass it through a Parcel. The
 * written order is width, url, height, and Creator must read in that order.
 */
package zalberen.com.zalberen.network.response.blog.bloglist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(

	@field:SerializedName("width")
	val width: Int? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("height")
	val height: Int? = null
): Parcelable {
	// Nullable ints are written as a presence flag followed by the value
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if(width==null) parcel.writeInt(0)
		else { parcel.writeInt(1); parcel.writeInt(width) }
		parcel.writeString(url)
		if(height==null) parcel.writeInt(0)
		else { parcel.writeInt(1); parcel.writeInt(height) }
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Thumbnail> {
		override fun createFromParcel(parcel: Parcel): Thumbnail {
			// A width of 120 is read as 1 then 120, and a null height as a single 0.
			return Thumbnail(
				if(parcel.readInt()==0) null else parcel.readInt(),
				parcel.readString(),
				if(parcel.readInt()==0) null else parcel.readInt()

			)
		}

		override fun newArray(size: Int): Array<Thumbnail?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Thumbnail> = Creator()
	}
}
