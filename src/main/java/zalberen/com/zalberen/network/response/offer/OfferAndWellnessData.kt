/*
 * Groups two optional lists, city wellness items and family offers, and serializes them into a
 * Parcel nested inside the list response. writeToParcel writes testCityWellness and then
 * familyOffer, and the constructor reads them in the same order. Each item is handed to its own
 * type's Parcelable code. Gson fills familyOffer from the key famliy_offer, spelled exactly as
 * shown.
 */
package zalberen.com.zalberen.network.response.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferAndWellnessData(
    @SerializedName("test_city_wellness")
    val testCityWellness: List<TestCityWellnessItem>? = null,
    @SerializedName("famliy_offer")
    val familyOffer: List<FamilyOfferItem>? = null
) : Parcelable {
    // Each list is a presence flag, then its size, then the items.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TestCityWellnessItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { FamilyOfferItem.createFromParcel(parcel) }
    ) {
    }

    /**
     * A null list writes only 0, while an empty list writes 1 then 0, so null and empty are
     * restored as different values. For two items the parcel holds 1, 2, then each item's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (testCityWellness == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(testCityWellness.size)
            for (item in testCityWellness) {
                // Items are written back to back with no separator, so each item type's writer and
                // reader must stay symmetric. Otherwise every later item and the familyOffer list
                // are misread.
                item.writeToParcel(parcel, flags)
            }
        }
        if (familyOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(familyOffer.size)
            for (item in familyOffer) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferAndWellnessData> {
        override fun createFromParcel(parcel: Parcel): OfferAndWellnessData {
            return OfferAndWellnessData(parcel)
        }

        override fun newArray(size: Int): Array<OfferAndWellnessData?> {
            return arrayOfNulls(size)
        }
    }
}
