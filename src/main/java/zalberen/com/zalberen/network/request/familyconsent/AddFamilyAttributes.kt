/*
 * Holds a family member's details; Gson reads and writes each field under its @SerializedName key,
 * not the Kotlin property name.
 */
package zalberen.com.zalberen.network.request.familyconsent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code for passing instances in a Bundle.
 */
@Parcelize
data class AddFamilyAttributes(
    @field:SerializedName("gender")
    val gender: Int? = null,
    @field:SerializedName("dob")
    val dob: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("phone_number")
    val phoneNumber: String? = null,
    @field:SerializedName("relation_type")
    val relationType: String? = null,
    @field:SerializedName("phone_code")
    val phoneCode: String? = null
) : Parcelable
