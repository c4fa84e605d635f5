package zalberen.com.zalberen.network.response.tests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * A key missing from the JSON leaves its property at the null default.
 */
@Parcelize
data class TestCategoryItem(
    @field:JsonName("sub_name")
    val subName: String? = null,
    @field:JsonName("name")
    val name: String? = null,
    @field:JsonName("id")
    val id: Int? = null,
    @field:JsonName("icon_name")
    val iconName: String? = null
) : Parcelable
