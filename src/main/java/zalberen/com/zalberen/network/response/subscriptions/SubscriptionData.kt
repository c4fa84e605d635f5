/*
 * Holds one page of subscription items together with the size, count and page values that Gson
 * maps from the JSON keys. writeToParcel and Creator.createFromParcel walk the same fields in the
 * same fixed order. Each list element is handled by SubscriptionItem's own writer and CREATOR. A
 * parcel carries no field names, so any change to the order on one side must be made on the other.
 */
package zalberen.com.zalberen.network.response.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionData(

	@field:SerializedName("result")
	val result: List<SubscriptionItem>? = null,

	@field:SerializedName("size")
	val size: Int? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("page")
	val page: Int? = null
): Parcelable {

	// Nullable values are written with a leading presence flag (0 = null, 1 = present)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (result == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The item count follows the presence flag so the reader knows how many item blocks to
			// rebuild. For example, three items are written as 1, 3 and then three item blocks.
			parcel.writeInt(result.size)
			result.forEach { it.writeToParcel(parcel, flags) }
		}
		if (size == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(size)
		}
		if (count == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(count)
		}
		if (page == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(page)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<SubscriptionData> {
		override fun createFromParcel(parcel: Parcel): SubscriptionData {
			val list: ArrayList<SubscriptionItem>?
			if (parcel.readInt() == 0) {
				list = null
			} else {
				val count = parcel.readInt()
				list = ArrayList(count)
				var i = 0
				// This loop reads exactly count items. A count of 0 gives an empty list rather
				// than null, so an empty list and a null list stay distinct after a round trip.
				while (i != count) {
					list.add(SubscriptionItem.CREATOR.createFromParcel(parcel))
					i++
				}
			}
			// Kotlin evaluates arguments left to right, so each flag is read just before its
			// value. If the size flag is 0, only one int is consumed, and the next readInt is
			// count's flag.
			return SubscriptionData(
				list,
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt())
		}

		override fun newArray(size: Int): Array<SubscriptionData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SubscriptionData> = Creator()
	}
}
