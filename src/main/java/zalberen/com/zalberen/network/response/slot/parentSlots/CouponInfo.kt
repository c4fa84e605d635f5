package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * isBankOffer is nullable, so callers must handle null as well as true and false.
 */
data class CouponInfo(
    @b_2("is_bank_offer") val isBankOffer: Boolean? = null
)
