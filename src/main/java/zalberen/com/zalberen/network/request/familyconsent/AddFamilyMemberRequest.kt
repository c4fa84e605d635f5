/*
 * Wraps AddFamilyAttributes under the "attributes" JSON key; Parcelize requires that nested type
 * to be Parcelable as well.
 */
package zalberen.com.zalberen.network.request.familyconsent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class AddFamilyMemberRequest(
    @field:SerializedName("attributes")
    val attributes: AddFamilyAttributes? = null
) : Parcelable
