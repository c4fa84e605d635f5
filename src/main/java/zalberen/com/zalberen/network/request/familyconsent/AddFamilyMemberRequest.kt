package zalberen.com.zalberen.network.request.familyconsent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * Parcelable only because AddFamilyAttributes is Parcelable too; fields nest under an "attributes"
 * key.
 */
@Parcelize
data class AddFamilyMemberRequest(
    @field:JsonName("attributes")
    val attributes: AddFamilyAttributes? = null
) : Parcelable
