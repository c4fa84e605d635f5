/*
 * Groups a date, type, glasses value and a list of ItemsItem entries for a wellness request and
 * makes them Parcelable. writeToParcel writes the three strings, then a flag for whether items
 * exists, then the list size, then a flag before each element's own fields. Creator reads the same
 * sequence back and hands each element to ItemsItem.CREATOR.
 */
package zalberen.com.zalberen.network.request.wellness

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WellnessAttributes(
    @field:SerializedName("date") val date: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("glasses") val glasses: String? = null,
    @field:SerializedName("items") val items: List<ItemsItem?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(type)
        parcel.writeString(glasses)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many element entries follow, and a null list writes
            // no count at all.
            parcel.writeInt(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                // A null entry in the list is kept as a single 0, so [item, null] becomes 1, 2, 1,
                // the item's fields, 0.
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WellnessAttributes> {
        override fun createFromParcel(parcel: Parcel): WellnessAttributes {
            val date = parcel.readString()
            val type = parcel.readString()
            val glasses = parcel.readString()
            var items: ArrayList<ItemsItem?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Sets capacity to the count just read, and the result is always a new ArrayList.
                items = ArrayList(size)
                var i = 0
                while (i < size) {
                    items.add(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ItemsItem.CREATOR.createFromParcel(parcel)
                        }
                    )
                    i++
                }
            }
            return WellnessAttributes(date, type, glasses, items)
        }

        override fun newArray(size: Int): Array<WellnessAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WellnessAttributes> = Creator()
    }
}
