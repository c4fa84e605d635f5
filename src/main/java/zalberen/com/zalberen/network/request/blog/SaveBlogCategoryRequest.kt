/*
 * Top-level body for saving categories, nesting the category list under "attributes".
 */
package zalberen.com.zalberen.network.request.blog

import com.google.gson.annotations.SerializedName

data class SaveBlogCategoryRequest(
    @SerializedName("attributes")
    val attributes: Attributes? = null
)
