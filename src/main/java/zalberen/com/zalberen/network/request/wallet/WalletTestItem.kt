package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One test of the order as the wallet eligibility check sees it. The 0/1 flags are ints here, not
 * booleans; isDiscount is 1 for a test on which a discount may be given.
 */
@Parcelize
data class WalletTestItem(
    @SerializedName("is_discount") val isDiscount: Int? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("is_package") val isPackage: Int? = null,
    @SerializedName("is_supplementary_test") val isSuppTest: Int? = null,
    @SerializedName("is_dcp_free_test") val isDcpFreeTest: Int? = null,
    @SerializedName("msp_min_price") val mspMinPrice: Float? = null,
    @SerializedName("price_type") val priceType: String? = null,
    @SerializedName("net_amount") val netAmount: Float? = null,
    @SerializedName("radiology") val radiology: Int? = null,
    @SerializedName("mrp") val unitPrice: Float? = null,
    @SerializedName("fixed_price") val fixedPrice: Int? = null
) : Parcelable
