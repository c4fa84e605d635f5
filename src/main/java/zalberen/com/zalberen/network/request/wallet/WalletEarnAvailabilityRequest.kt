/*
 * Models a request body with a single JSON key, "attributes", that can also be passed between
 * Android components as a Parcelable. writeToParcel puts a presence flag before the nested
 * attributes, and the CREATOR reads that flag first, so both must keep the same order.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class WalletEarnAvailabilityRequest(
    @field:SerializedName("attributes")
    val attributes: WalletEarnAttributes? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means the attributes are null and nothing else is written. Flag 1 is followed by
        // the attributes' own data.
        if (attributes == null) out.writeInt(0) else { out.writeInt(1); attributes.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletEarnAvailabilityRequest> = object : Parcelable.Creator<WalletEarnAvailabilityRequest> {
            override fun createFromParcel(parcel: Parcel): WalletEarnAvailabilityRequest {
                return WalletEarnAvailabilityRequest(
                    if (parcel.readInt() == 0) null else parcelableCreator<WalletEarnAttributes>().createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<WalletEarnAvailabilityRequest?> = arrayOfNulls(size)
        }
    }
}
