/*
 * Holds the geocoding payload that Gson decodes from plus_code, results and status, and writes it
 * to a Parcel. plusCode and results each get a 0/1 presence flag. Each list item then gets its own
 * flag, so null entries survive the round trip. The Creator reads in the order plusCode, results,
 * status.
 */
package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GeocodingData(

	@field:SerializedName("plus_code")
	val plusCode: PlusCode? = null,

	@field:SerializedName("results")
	val results: List<ResultsItem?>? = null,

	@field:SerializedName("status")
	val status: String? = null
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (plusCode == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			plusCode.writeToParcel(out, flags)
		}
		if (results == null) {
			out.writeInt(0)
		} else {
			// presence flag, then the element count read back by the creator
			out.writeInt(1)
			out.writeInt(results.size)
			// For example, the list [item, null] writes 1, 2, 1, the item's fields, then 0.
			for ( it in results.listIterator()) {
				if (it == null) {
					out.writeInt(0)
				} else {
					out.writeInt(1)
					it.writeToParcel(out, flags)
				}
			}
		}
		// Status comes after every list item, so the reader reaches it only once the whole list is
		// consumed.
		out.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<GeocodingData> {
		override fun createFromParcel(parcel: Parcel): GeocodingData {
			return GeocodingData(
				if (parcel.readInt() == 0) {
					null
				} else {
					parcelableCreator<PlusCode>().createFromParcel(parcel)
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					// List(n) runs the lambda once per index in order, so each step reads one flag
					// and, when it is nonzero, one item. This mirrors the write loop and gives a
					// list of the size that was written.
					List(parcel.readInt()) { if (parcel.readInt() == 0) null else parcelableCreator<ResultsItem>().createFromParcel(parcel) }
				},
				parcel.readString())
		}

		override fun newArray(size: Int): Array<GeocodingData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GeocodingData> = Creator()
	}
}
