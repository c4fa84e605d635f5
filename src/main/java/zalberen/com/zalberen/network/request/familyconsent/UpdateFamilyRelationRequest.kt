/*
 * Wraps UpdateFamilyRelationAttributes; unlike the other wrappers, attributes has no default and
 * must be non-null.
 */
package zalberen.com.zalberen.network.request.familyconsent

import com.google.gson.annotations.SerializedName

data class UpdateFamilyRelationRequest(
    @field:SerializedName("attributes")
    val attributes: UpdateFamilyRelationAttributes
)
