package zalberen.com.zalberen.network.response.patient.documents

import android.graphics.Bitmap
import app.meta.JsonName

/**
 * Text fields default to empty strings rather than null; bitmap has no JSON name, so it stays null
 * until assigned.
 */
data class Documents(
        @field:JsonName("id") val id: String? = "",
        @field:JsonName("name") val name: String? = "",
        @field:JsonName("path") val path: String? = "",
        @field:JsonName("relation_type") val relationType: String? = "",
        @field:JsonName("type") val type: String? = "",
        @field:JsonName("url") val url: String? = "",
        var bitmap: Bitmap? = null,
) {
    override fun toString(): String {
        return "Documents(id=$id, name=$name, path=$path, relationType=$relationType, type=$type, url=$url, bitmap=$bitmap)"
    }
}
