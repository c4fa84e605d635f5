/*
 * Holds one family offer entry parsed by Gson and flattens it to a Parcel for passing between
 * Android components. Fields go in as couponCode, couponPercentage, itemId, itemName, and the
 * parcel constructor reads them back in exactly that order.
 */
package zalberen.com.zalberen.network.response.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FamilyOfferItem(
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("coupon_percentage")
    val couponPercentage: Int? = null,
    @SerializedName("item_id")
    val itemId: String? = null,
    @SerializedName("item_name")
    val itemName: String? = null
):Parcelable {
    /**
     * Parcel strings carry their own null marker, so only the Int needs a flag. For a value of 15
     * the parcel holds 1 then 15, and for null it holds just 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        // Skipping the flag here would shift every later read, so itemId would be read from the
        // wrong bytes.
        if (couponPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponPercentage)
        }
        parcel.writeString(itemId)
        parcel.writeString(itemName)
    }

    companion object CREATOR : Parcelable.Creator<FamilyOfferItem> {
        override fun createFromParcel(parcel: Parcel): FamilyOfferItem {
            return FamilyOfferItem(parcel)
        }

        override fun newArray(size: Int): Array<FamilyOfferItem?> {
            return arrayOfNulls(size)
        }
    }
}
