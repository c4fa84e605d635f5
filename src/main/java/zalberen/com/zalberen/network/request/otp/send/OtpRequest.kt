package zalberen.com.zalberen.network.request.otp.send

import com.google.gson.annotations.SerializedName

/** Body of the patient service's otp and otp/validate calls. */
data class OtpRequest(
    @SerializedName("attributes")
    val attributes: OtpRequestAttributes? = null
)
