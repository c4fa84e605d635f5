package zalberen.com.zalberen.network.request.familyconsent

import app.meta.JsonName

/**
 * Nests the action under "attributes"; defaulting to null gives an instance without any type.
 */
data class ConsentActionRequest(
    @field:JsonName("attributes")
        val attributes: ConsentActionAttributes? = null)
