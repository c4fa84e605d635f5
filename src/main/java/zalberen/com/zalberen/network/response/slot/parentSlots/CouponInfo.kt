package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * isBankOffer is nullable, so callers must handle null as well as true and false.
 */
data class CouponInfo(
    @JsonName("is_bank_offer") val isBankOffer: Boolean? = null
)
