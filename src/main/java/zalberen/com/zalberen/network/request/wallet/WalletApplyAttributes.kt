package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Every field defaults to null; order_amount travels as a string, and test_list may hold null
 * entries.
 */
@Parcelize
data class WalletApplyAttributes(

    @JsonName("patient_id")
    val patientId: String? = null,

    @JsonName("order_amount")
    val orderAmount: String? = null,

    @JsonName("loyal_reward_name")
    val loyalRewardName: String? = null,

    @JsonName("redeem_type_adopt")
    val redeemTypeAdopt: String? = null,

    @JsonName("order_id")
    val orderId: String? = null,

    @JsonName("test_list")
    val testList: List<TestListItem?>? = null
) : Parcelable
