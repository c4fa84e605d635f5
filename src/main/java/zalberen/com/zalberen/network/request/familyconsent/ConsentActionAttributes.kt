package zalberen.com.zalberen.network.request.familyconsent

import app.meta.JsonName

/**
 * Single field, sent under the key "type"; not Parcelable, unlike the add-member types.
 */
data class ConsentActionAttributes(
    @field:JsonName("type")
        val type: String? = null)
