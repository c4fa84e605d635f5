/*
 * Gson fills action, text and type from the same-named JSON keys; absent keys stay null.
 */
package zalberen.com.zalberen.models

import com.google.gson.annotations.SerializedName

data class Button1(
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("type")
    val type: String? = null
)
