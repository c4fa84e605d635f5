/*
 * Gson request body that nests the incomplete-lead attributes under an "attributes" JSON key.
 */
package zalberen.com.zalberen.network.request.incomplete_lead

import com.google.gson.annotations.SerializedName

data class IncompleteOrderLeadCreateRequest(
    @SerializedName("attributes")
    val attributes: IncompleteOrderLeadCreateRequestAttributes? = null,
)
