/*
 * Carries an optional attributes object under the "attributes" key for Gson and lets it pass
 * through Android Parcels. writeToParcel writes a presence flag and then the nested attributes.
 * Creator reads that flag back first, so the two methods must keep the same order.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletResendOtpReq(
    @field:SerializedName("attributes") val attributes: WalletOtpAttributes? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null attributes writes only the flag 0, so the reader must not read a nested object
        // after it.
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<WalletResendOtpReq> {
        override fun createFromParcel(parcel: Parcel): WalletResendOtpReq {
            return WalletResendOtpReq(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    WalletOtpAttributes.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<WalletResendOtpReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletResendOtpReq> = Creator()
    }
}
