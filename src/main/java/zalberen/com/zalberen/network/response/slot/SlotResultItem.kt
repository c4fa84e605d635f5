/*
 * Describes one slot result entry, made of its list of slots, a price, a type and a name. It
 * parcels them in a fixed order that createFromParcel follows field for field.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SlotResultItem(

	@SerializedName("slots")
	val slots: List<SlotsItem?>? = null,

	@SerializedName("price")
	val price: Float? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("name")
	val name: String? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (slots == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(slots.size)
			slots.forEach { item ->
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					// Each slot writes itself and is read back with SlotsItem.CREATOR, so that
					// pair must match for the fields after it to line up.
					item.writeToParcel(parcel, flags)
				}
			}
		}
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// A present price takes the flag int and then a float; a price of 250.0 writes 1 then
			// 250.0, while null writes only 0.
			parcel.writeFloat(price)
		}
		parcel.writeString(type)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SlotResultItem> {

		override fun createFromParcel(source: Parcel): SlotResultItem {

			val slots = if (source.readInt() == 0) {
				null
			} else {
				val size = source.readInt()
				// The size read from the parcel sets the list's starting capacity and the number
				// of loop passes.
				val list = ArrayList<SlotsItem?>(size)
				repeat(size) {
					list.add(if (source.readInt() == 0) null else SlotsItem.CREATOR.createFromParcel(source))
				}
				list
			}
			val price =
					if (source.readInt() == 0) null
					else source.readFloat()

			val type = source.readString()
			val name = source.readString()

			return SlotResultItem(
					slots = slots,
					price = price,
					type = type,
					name = name)

		}

		override fun newArray(size: Int): Array<SlotResultItem?> {
			return arrayOfNulls(size)
		}

	}

}
