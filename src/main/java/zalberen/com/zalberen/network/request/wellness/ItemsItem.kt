/*
 * Describes one food entry of a wellness request, with its nutrition values kept as strings, and
 * makes it Parcelable. writeToParcel writes the ten fields in declaration order, and Creator's
 * named arguments read them back in that same order. A parcel has no field names, so any mismatch
 * shifts every later value. quantity and isDeleted are the only mutable fields, so they can change
 * after construction, and each is stored behind a presence flag.
 */
package zalberen.com.zalberen.network.request.wellness

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemsItem(
    @field:SerializedName("unit") val unit: String? = null,
    @field:SerializedName("fiber") val fiber: String? = null,
    @field:SerializedName("quantity") var quantity: Int? = null,
    @field:SerializedName("wellness_food_item_id") val wellnessFoodItemId: String? = null,
    @field:SerializedName("is_deleted") var isDeleted: Boolean? = null,
    @field:SerializedName("fats") val fats: String? = null,
    @field:SerializedName("carbs") val carbs: String? = null,
    @field:SerializedName("proteins") val proteins: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("calories") val calories: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        parcel.writeString(fiber)
        // Copying the var into a local lets the smart cast to Int hold for the write below.
        val quantity = this.quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(wellnessFoodItemId)
        val isDeleted = this.isDeleted
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as ints: true becomes 1 then 1, false becomes 1 then 0, and null
            // a single 0.
            parcel.writeInt(if (isDeleted) 1 else 0)
        }
        parcel.writeString(fats)
        parcel.writeString(carbs)
        parcel.writeString(proteins)
        parcel.writeString(name)
        parcel.writeString(calories)
    }

    class Creator : Parcelable.Creator<ItemsItem> {
        override fun createFromParcel(parcel: Parcel): ItemsItem {
            return ItemsItem(
                unit = parcel.readString(),
                fiber = parcel.readString(),
                quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                wellnessFoodItemId = parcel.readString(),
                isDeleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                fats = parcel.readString(),
                carbs = parcel.readString(),
                proteins = parcel.readString(),
                name = parcel.readString(),
                calories = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemsItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsItem> = Creator()
    }
}
