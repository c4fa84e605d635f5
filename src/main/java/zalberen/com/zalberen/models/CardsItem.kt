package zalberen.com.zalberen.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.b_2

/**
 * All fields default to null, so absent data stays null. isSelected is a mutable constructor
 * property, so it is parcelled and changing it alters equals and hashCode.
 */
@Parcelize
data class CardsItem(
    @field:b_2("cardReference")
    val cardReference: String? = null,
    @field:b_2("cardNumber")
    val cardNumber: String? = null,
    @field:b_2("cardType")
    val cardType: String? = null,
    @field:b_2("cardFingerprint")
    val cardFingerprint: String? = null,
    @field:b_2("cardExpYear")
    val cardExpYear: String? = null,
    @field:b_2("cardIssuer")
    val cardIssuer: String? = null,
    @field:b_2("expired")
    val expired: Boolean? = null,
    @field:b_2("cardToken")
    val cardToken: String? = null,
    @field:b_2("cardBrand")
    val cardBrand: String? = null,
    @field:b_2("nickname")
    val nickname: String? = null,
    @field:b_2("cardExpMonth")
    val cardExpMonth: String? = null,
    @field:b_2("cardIsin")
    val cardIsin: String? = null,
    @field:b_2("nameOnCard")
    val nameOnCard: String? = null,
    var isSelected: Boolean = false
) : Parcelable
