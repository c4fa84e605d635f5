package zalberen.com.zalberen.network.request.familyconsent

import app.meta.JsonName

data class UpdateFamilyRelationAttributes(
    @field:JsonName("relation_type")
    val relationType: String? = null
)
