/*
 * Holds the slot result entries and a message from a slot response and writes them to a Parcel.
 * Each entry is handed to SlotResultItem's own write method and creator.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SlotData(

	@SerializedName("result")
	val result: List<SlotResultItem?>? = null,

	@SerializedName("message")
	val message: String? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (result == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(result.size)
			// Each entry gets its own presence flag, so null entries keep their place; a list of
			// one item and then a null writes 1, 2, 1, the item, 0.
			result.forEach { item ->
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
		parcel.writeString(message)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SlotData> {

		override fun createFromParcel(source: Parcel): SlotData {
			val result = if (source.readInt() == 0) {
				null
			} else {
				val size = source.readInt()
				val list = ArrayList<SlotResultItem?>(size)
				repeat(size) {
					list.add(if (source.readInt() == 0) null else SlotResultItem.CREATOR.createFromParcel(source))
				}
				list
			}
			val message = source.readString()

			return SlotData(
					result = result,
					message = message)

		}

		override fun newArray(size: Int): Array<SlotData?> {
			return arrayOfNulls(size)
		}

	}

}
