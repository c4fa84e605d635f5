/*
 * Gson model for one discount settings record, mapping each snake_case JSON key to a field through
 * @SerializedName.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so absent keys stay null; percentages arrive as
 * strings and must be parsed before any arithmetic, while the minimum age is an Int.
 */
data class DiscountInfo(
    @SerializedName("seniorcitizen_disc")
    val seniorcitizenDisc: String? = null,
    @SerializedName("seniorcitizen_percent")
    val  seniorcitizenPercent : String? = null,
    @SerializedName("seniorcitizen_min_age")
    val  seniorcitizenMinAge : Int? = null,
    @SerializedName("doctor_disc")
    val doctorDiscount : String? = null,
    @SerializedName("doctor_percent")
     val doctorPercentage : String? = null,
    @SerializedName("invoice_account")
    val inVoiceAccount: String? = null,
    @SerializedName("line_disc")
    val lineDisc: String? = null,
    @SerializedName("corporate_percent")
    val corporatePercent: String? = null,
    @SerializedName("doctor_family_percent")
    val doctorFamilyPercent: String? = null,
    @SerializedName("doctor_family_disc")
    val doctorFamilyDisc: String? = null
)
