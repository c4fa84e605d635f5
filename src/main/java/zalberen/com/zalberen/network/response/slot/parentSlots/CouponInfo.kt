/*
 * Gson maps the is_bank_offer flag, which stays null when the key is absent.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class CouponInfo(
    @SerializedName("is_bank_offer") val isBankOffer: Boolean? = null
)
