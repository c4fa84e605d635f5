/*
 * Keeps a client token and its expiry as Gson reads them from JSON, and writes them to a Parcel as
 * two strings with the expiry first. It writes no presence flag of its own, so AuthData writes one
 * before calling it.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthToken(
        @SerializedName("client_auth_token_expiry")
        val clientAuthTokenExpiry: String? = null,
        @SerializedName("client_auth_token")
        val clientAuthToken: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun describeContents() = 0

    /**
     * A null field goes out as a null string and is read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(clientAuthTokenExpiry)
        writeString(clientAuthToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthToken> = object : Parcelable.Creator<AuthToken> {
            override fun createFromParcel(parcel: Parcel) = AuthToken(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AuthToken>(size)
        }
    }
}
