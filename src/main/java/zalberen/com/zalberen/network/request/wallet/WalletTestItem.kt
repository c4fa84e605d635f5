package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/**
 * One test of the order as the wallet eligibility check sees it. The 0/1 flags are ints here, not
 * booleans; isDiscount is 1 for a test on which a discount may be given.
 */
@Parcelize
data class WalletTestItem(
    @JsonName("is_discount") val isDiscount: Int? = null,
    @JsonName("code") val code: String? = null,
    @JsonName("is_package") val isPackage: Int? = null,
    @JsonName("is_supplementary_test") val isSuppTest: Int? = null,
    @JsonName("is_dcp_free_test") val isDcpFreeTest: Int? = null,
    @JsonName("msp_min_price") val mspMinPrice: Float? = null,
    @JsonName("price_type") val priceType: String? = null,
    @JsonName("net_amount") val netAmount: Float? = null,
    @JsonName("radiology") val radiology: Int? = null,
    @JsonName("mrp") val unitPrice: Float? = null,
    @JsonName("fixed_price") val fixedPrice: Int? = null
) : Parcelable
