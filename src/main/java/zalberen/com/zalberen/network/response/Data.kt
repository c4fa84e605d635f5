/*
 * Gson model carrying one optional referral code from the JSON key referral_code.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("referral_code")
    val referralCode: String? = null
)
