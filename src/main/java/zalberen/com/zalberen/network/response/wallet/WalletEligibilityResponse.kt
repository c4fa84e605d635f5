/*
 * Wraps the eligibility data and a message from a wallet eligibility response. It parcels them as
 * a flag-prefixed nested WalletEligibilityData followed by the message string.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletEligibilityResponse(
    @SerializedName("data")
    val data: WalletEligibilityData? = null,
    @SerializedName("message")
    val message: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the nested fields inline with no class name, so the reader must call
            // WalletEligibilityData.CREATOR directly rather than a generic readParcelable.
            this.data.writeToParcel(out, flags)
        }
        out.writeString(this.message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletEligibilityResponse> = Creator()
    }

    class Creator : Parcelable.Creator<WalletEligibilityResponse> {
        override fun createFromParcel(parcel: Parcel): WalletEligibilityResponse {
            return WalletEligibilityResponse(
                data = when (parcel.readInt()) {
                    // A 0 flag means data was null. Otherwise the nested fields come next and must
                    // be fully read before message.
                    0 -> null
                    else -> WalletEligibilityData.CREATOR.createFromParcel(parcel)
                },
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletEligibilityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
