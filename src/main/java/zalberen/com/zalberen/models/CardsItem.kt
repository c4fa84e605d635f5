package zalberen.com.zalberen.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * All fields default to null, so absent data stays null. isSelected is a mutable constructor
 * property, so it is parcelled and changing it alters equals and hashCode.
 */
@Parcelize
data class CardsItem(
    @field:JsonName("cardReference")
    val cardReference: String? = null,
    @field:JsonName("cardNumber")
    val cardNumber: String? = null,
    @field:JsonName("cardType")
    val cardType: String? = null,
    @field:JsonName("cardFingerprint")
    val cardFingerprint: String? = null,
    @field:JsonName("cardExpYear")
    val cardExpYear: String? = null,
    @field:JsonName("cardIssuer")
    val cardIssuer: String? = null,
    @field:JsonName("expired")
    val expired: Boolean? = null,
    @field:JsonName("cardToken")
    val cardToken: String? = null,
    @field:JsonName("cardBrand")
    val cardBrand: String? = null,
    @field:JsonName("nickname")
    val nickname: String? = null,
    @field:JsonName("cardExpMonth")
    val cardExpMonth: String? = null,
    @field:JsonName("cardIsin")
    val cardIsin: String? = null,
    @field:JsonName("nameOnCard")
    val nameOnCard: String? = null,
    var isSelected: Boolean = false
) : Parcelable
