/*
 * Holds an authorization reply from Gson: an optional token plus order, status and customer
 * strings, which it moves across a Parcel. The token is written by AuthToken's own writeToParcel
 * inside this parcel, so the token's two strings sit between the flag and orderId.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthData(
        @SerializedName("auth_token")
        val authToken: AuthToken? = null,
        @SerializedName("order_id")
        val orderId: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("customer_id")
        val customerId: String? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel: the flag, then the token strings when the flag is 1, then orderId,
     * status and customerId. Reordering either side shifts every later string into the wrong
     * field.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else AuthToken.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a missing token, 1 a present one
        if (authToken == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authToken.writeToParcel(dest, flags)
        }
        dest.writeString(orderId)
        dest.writeString(status)
        dest.writeString(customerId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthData> = object : Parcelable.Creator<AuthData> {
            override fun createFromParcel(parcel: Parcel) = AuthData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AuthData?>(size)
        }
    }
}
