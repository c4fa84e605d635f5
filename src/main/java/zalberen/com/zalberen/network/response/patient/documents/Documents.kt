/*
 * Describes one patient document; the six strings map to JSON keys and default to empty, while
 * bitmap has no serialized name and is the only mutable field.
 */
package zalberen.com.zalberen.network.response.patient.documents

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

data class Documents(
        @field:SerializedName("id") val id: String? = "",
        @field:SerializedName("name") val name: String? = "",
        @field:SerializedName("path") val path: String? = "",
        @field:SerializedName("relation_type") val relationType: String? = "",
        @field:SerializedName("type") val type: String? = "",
        @field:SerializedName("url") val url: String? = "",
        var bitmap: Bitmap? = null,
) {
    /**
     * Bitmap prints through its own toString, not as pixel data.
     */
    override fun toString(): String {
        return "Documents(id=$id, name=$name, path=$path, relationType=$relationType, type=$type, url=$url, bitmap=$bitmap)"
    }
}
