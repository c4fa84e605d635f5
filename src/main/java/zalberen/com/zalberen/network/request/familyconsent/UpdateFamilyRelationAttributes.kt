/*
 * Holds a relation type string serialized under the "relation_type" key; it defaults to null.
 */
package zalberen.com.zalberen.network.request.familyconsent

import com.google.gson.annotations.SerializedName

data class UpdateFamilyRelationAttributes(
    @field:SerializedName("relation_type")
    val relationType: String? = null
)
