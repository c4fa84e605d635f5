/*
 * Gson request body with one nullable field, serialized under the key "attributes".
 */
package zalberen.com.zalberen.network.request.blog.bookmark

import com.google.gson.annotations.SerializedName

data class SaveBlogBookmarkRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
)
