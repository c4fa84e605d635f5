/*
 * Nests a VerifyProfileOtpRequest under "attributes", defaulting to an instance with every
 * property null rather than to null.
 */
package zalberen.com.zalberen.network.request.profile.update.validateOtp

import com.google.gson.annotations.SerializedName

data class VerifyOtpProfileUpdate(
    @SerializedName("attributes")
    val attributes: VerifyProfileOtpRequest = VerifyProfileOtpRequest()
)
