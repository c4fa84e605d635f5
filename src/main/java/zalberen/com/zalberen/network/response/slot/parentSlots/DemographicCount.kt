/*
 * Gson reads integer values under the dob, gender, name and salutation keys; each one is null when
 * its key is absent.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class DemographicCount(
    @SerializedName("dob") val dob: Int? = null,
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("name") val name: Int? = null,
    @SerializedName("salutation") val salutation: Int? = null
)
