/*
 * Request body that nests the unblock attributes under "attributes"; the field is non-null but
 * reassignable.
 */
package zalberen.com.zalberen.network.request.slot

import com.google.gson.annotations.SerializedName

data class UnBlockRequest(
    @SerializedName("attributes")
    var attributes: UnBlockAttributes
)
