package zalberen.com.zalberen.network.request.familyconsent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * Parcelable so it can be passed in a Bundle; every field defaults to null, so a no-arg
 * constructor exists.
 */
@Parcelize
data class AddFamilyAttributes(
    @field:JsonName("gender")
    val gender: Int? = null,
    @field:JsonName("dob")
    val dob: String? = null,
    @field:JsonName("name")
    val name: String? = null,
    @field:JsonName("phone_number")
    val phoneNumber: String? = null,
    @field:JsonName("relation_type")
    val relationType: String? = null,
    @field:JsonName("phone_code")
    val phoneCode: String? = null
) : Parcelable
