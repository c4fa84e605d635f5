/*
 * Wraps an Attributes value under the JSON key "attributes" and makes the request Parcelable.
 * writeToParcel writes a leading int flag that tells the CREATOR whether nested data follows, so
 * the two must stay in step.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletEligibilityRequest(
    @field:SerializedName("attributes")
    val attributes: Attributes? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (attributes == null) out.writeInt(0) else { out.writeInt(1); attributes.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletEligibilityRequest> = object : Parcelable.Creator<WalletEligibilityRequest> {
            override fun createFromParcel(parcel: Parcel): WalletEligibilityRequest {
                // Reading the flag consumes one int. Only when the flag is nonzero does
                // Attributes.CREATOR go on to read the remaining fields.
                return WalletEligibilityRequest(
                    if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WalletEligibilityRequest?> = arrayOfNulls(size)
        }
    }
}
