/*
 * Holds a client auth token and its expiry string under their JSON keys. Both values are parcelled
 * as plain strings, the expiry first and then the token. createFromParcel relies on left-to-right
 * argument evaluation to read them back in that order.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthToken(@SerializedName("client_auth_token_expiry")
                     val clientAuthTokenExpiry: String?=null,
                     @SerializedName("client_auth_token")
                     val clientAuthToken: String?=null):Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientAuthTokenExpiry)
        dest.writeString(clientAuthToken)
    }

    class Creator : Parcelable.Creator<AuthToken> {
        override fun createFromParcel(parcel: Parcel): AuthToken {
            return AuthToken(parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<AuthToken?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthToken> = Creator()
    }
}
