/*
 * Carries nullable patient, order and reward fields as a Parcelable body for Gson, which maps each
 * property to the snake_case key in its annotation.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers can fill only what they have; the amount stays a
 * string, and test_list may contain null items.
 */
@Parcelize
data class WalletApplyAttributes(

    @SerializedName("patient_id")
    val patientId: String? = null,

    @SerializedName("order_amount")
    val orderAmount: String? = null,

    @SerializedName("loyal_reward_name")
    val loyalRewardName: String? = null,

    @SerializedName("redeem_type_adopt")
    val redeemTypeAdopt: String? = null,

    @SerializedName("order_id")
    val orderId: String? = null,

    @SerializedName("test_list")
    val testList: List<TestListItem?>? = null
) : Parcelable
