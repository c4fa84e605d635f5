/*
 * Holds one wellness item's lab, item and city identifiers as Gson parses them from their JSON
 * keys, and flattens the item into an Android Parcel so it can be passed between components.
 * writeToParcel and the private Parcel constructor must handle the same six fields in the same
 * order: three strings, then three flag-prefixed ints.
 */
package zalberen.com.zalberen.network.response.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestCityWellnessItem(
    @SerializedName("lab_code")
    val labCode: String? = null,

    @SerializedName("item_id")
    val itemId: String? = null,

    @SerializedName("wellness_item_id")
    val wellnessItemId: String? = null,

    @SerializedName("is_discount_allowed")
    val isDiscountAllowed: Int? = null,

    @SerializedName("is_default")
    val isDefault: Int? = null,

    @SerializedName("city_id")
    val cityId: Int? = null
) : Parcelable {
    /**
     * Rebuilds the item in write order. For each Int, a flag of 0 yields null without reading a
     * value, so the sequence 1, 5 yields 5.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labCode)
        parcel.writeString(itemId)
        parcel.writeString(wellnessItemId)
        // Each nullable Int is written as a presence flag followed by its value
        if (isDiscountAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDiscountAllowed)
        }
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDefault)
        }
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TestCityWellnessItem> {
            override fun createFromParcel(parcel: Parcel): TestCityWellnessItem {
                return TestCityWellnessItem(parcel)
            }

            override fun newArray(size: Int): Array<TestCityWellnessItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
