/*
 * Holds a client token and its expiry as Gson fills them from JSON; unlike the other classes here,
 * it is not Parcelable.
 */
package zalberen.com.zalberen.network.response.payment

import com.google.gson.annotations.SerializedName

data class Dortarix(
        @SerializedName("client_auth_token_expiry")
        val clientAuthTokenExpiry: String? = null,
        @SerializedName("client_auth_token")
        val clientAuthToken: String? = null
)
