/*
 * Carries two optional card strings that Gson fills from the dcp_card and card_type JSON keys, and
 * lets Android move them between components as a Parcelable. The parcel constructor reads both
 * strings in the exact order writeToParcel writes them, so changing one side alone swaps or shifts
 * the values.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionInfo (

    @SerializedName("dcp_card")
    val dcpCard: String? = null,
    @SerializedName("card_type")
    val cardType: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dcpCard)
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionInfo> {
        override fun createFromParcel(parcel: Parcel): SubscriptionInfo {
            return SubscriptionInfo(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
