/*
 * Wraps WalletRemoveAttributes under the JSON key "attributes" and makes the request Parcelable.
 * writeToParcel writes a presence int before the nested strings, and the CREATOR reads it to
 * choose between null and WalletRemoveAttributes.CREATOR.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletRemoveReq(
    @field:SerializedName("attributes")
    val attributes: WalletRemoveAttributes? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (attributes == null) out.writeInt(0) else { out.writeInt(1); attributes.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletRemoveReq> = object : Parcelable.Creator<WalletRemoveReq> {
            override fun createFromParcel(parcel: Parcel) = WalletRemoveReq(
                attributes = if (parcel.readInt() == 0) null else WalletRemoveAttributes.CREATOR.createFromParcel(parcel)
            )
            // arrayOfNulls returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<WalletRemoveReq>(size)
        }
    }
}
