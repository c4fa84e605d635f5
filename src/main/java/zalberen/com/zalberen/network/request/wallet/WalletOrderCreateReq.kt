/*
 * Wraps WalletOrderCreateAttributes under the JSON key "attributes" and makes the wrapper
 * Parcelable. A 0 or 1 int written before the nested fields tells the CREATOR whether to rebuild
 * them through WalletOrderCreateAttributes.CREATOR.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletOrderCreateReq(
    @field:SerializedName("attributes")
    val attributes: WalletOrderCreateAttributes? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // When attributes is null, only the int 0 is written, so the parcel holds just one int for
        // this object.
        if (attributes == null) out.writeInt(0) else { out.writeInt(1); attributes.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletOrderCreateReq> = object : Parcelable.Creator<WalletOrderCreateReq> {
            override fun createFromParcel(parcel: Parcel) = WalletOrderCreateReq(
                attributes = if (parcel.readInt() == 0) null else WalletOrderCreateAttributes.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<WalletOrderCreateReq>(size)
        }
    }
}
