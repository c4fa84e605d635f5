/*
 * Wraps an Attributes object under the JSON key attributes as a request body.
 */
package zalberen.com.zalberen.network.request.profile.update

import com.google.gson.annotations.SerializedName

data class ProfileUpdateRequest(
    @field:SerializedName("attributes")
    val attributes: Attributes? = null
)
