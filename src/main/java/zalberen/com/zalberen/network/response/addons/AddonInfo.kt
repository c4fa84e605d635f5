/*
 * Gson-read record of one add-on's identifier and whether the patient is eligible for it.
 */
package zalberen.com.zalberen.network.response.addons

import com.google.gson.annotations.SerializedName

data class AddonInfo(
    @SerializedName("addon")
    val addon: String,
    @SerializedName("is_eligible")
    val isEligible: Boolean
)
