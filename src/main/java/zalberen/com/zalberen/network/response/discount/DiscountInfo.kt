package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Every field is nullable with a null default, so a missing key stays null. Discounts and
 * percentages are strings and need parsing before arithmetic; only the minimum age is an Int.
 */
data class DiscountInfo(
    @JsonName("seniorcitizen_disc")
    val seniorcitizenDisc: String? = null,
    @JsonName("seniorcitizen_percent")
    val  seniorcitizenPercent : String? = null,
    @JsonName("seniorcitizen_min_age")
    val  seniorcitizenMinAge : Int? = null,
    @JsonName("doctor_disc")
    val doctorDiscount : String? = null,
    @JsonName("doctor_percent")
     val doctorPercentage : String? = null,
    @JsonName("invoice_account")
    val inVoiceAccount: String? = null,
    @JsonName("line_disc")
    val lineDisc: String? = null,
    @JsonName("corporate_percent")
    val corporatePercent: String? = null,
    @JsonName("doctor_family_percent")
    val doctorFamilyPercent: String? = null,
    @JsonName("doctor_family_disc")
    val doctorFamilyDisc: String? = null
)
