/*
 * Holds the same four category fields as BlogPrefsCategoriesItem, read by Gson but not parcelable;
 * Data lists these.
 */
package zalberen.com.zalberen.network.response.blog

import com.google.gson.annotations.SerializedName

data class CategoriesItem(
        @SerializedName("parent")
        val parent: Int? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("slug")
        val slug: String? = null)
