/*
 * Gson model for one test category that can also be passed in a Bundle; snake_case JSON keys map
 * to camelCase properties.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any key absent from the JSON stays null.
 */
@Parcelize
data class TestCategoryItem(
    @field:SerializedName("sub_name")
    val subName: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("icon_name")
    val iconName: String? = null
) : Parcelable
