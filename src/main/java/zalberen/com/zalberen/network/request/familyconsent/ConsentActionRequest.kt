/*
 * Wraps ConsentActionAttributes under "attributes"; unlike the family-member request classes, it
 * is not Parcelable.
 */
package zalberen.com.zalberen.network.request.familyconsent

import com.google.gson.annotations.SerializedName

data class ConsentActionRequest(
    @field:SerializedName("attributes")
        val attributes: ConsentActionAttributes? = null)
