/*
 * Carries a single type string, serialized under the "type" key and null by default.
 */
package zalberen.com.zalberen.network.request.familyconsent

import com.google.gson.annotations.SerializedName

data class ConsentActionAttributes(
    @field:SerializedName("type")
        val type: String? = null)
