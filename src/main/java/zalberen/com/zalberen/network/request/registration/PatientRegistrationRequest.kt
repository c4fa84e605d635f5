/*
 * Wraps one Attributes object under the "attributes" key, which is null by default.
 */
package zalberen.com.zalberen.network.request.registration

import com.google.gson.annotations.SerializedName

data class PatientRegistrationRequest(
    @field:SerializedName("attributes") var attributes: Attributes? = null
)
