/*
 * Holds one saved payment card as read from JSON by Gson, each nullable field mapped to its JSON
 * key, and is Parcelable so the card can be passed in a Bundle or Intent.
 */
package zalberen.com.zalberen.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the parcel code from the constructor properties, so every one of them, the
 * mutable isSelected flag included, is written to and read back from the parcel.
 */
@Parcelize
data class CardsItem(
    @field:SerializedName("cardReference")
    val cardReference: String? = null,
    @field:SerializedName("cardNumber")
    val cardNumber: String? = null,
    @field:SerializedName("cardType")
    val cardType: String? = null,
    @field:SerializedName("cardFingerprint")
    val cardFingerprint: String? = null,
    @field:SerializedName("cardExpYear")
    val cardExpYear: String? = null,
    @field:SerializedName("cardIssuer")
    val cardIssuer: String? = null,
    @field:SerializedName("expired")
    val expired: Boolean? = null,
    @field:SerializedName("cardToken")
    val cardToken: String? = null,
    @field:SerializedName("cardBrand")
    val cardBrand: String? = null,
    @field:SerializedName("nickname")
    val nickname: String? = null,
    @field:SerializedName("cardExpMonth")
    val cardExpMonth: String? = null,
    @field:SerializedName("cardIsin")
    val cardIsin: String? = null,
    @field:SerializedName("nameOnCard")
    val nameOnCard: String? = null,
    var isSelected: Boolean = false
) : Parcelable
