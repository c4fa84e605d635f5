/*
 * Wraps the wallet-apply payload under the "data" key on top of BaseResponse; data stays null when
 * that key is missing.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.BaseResponse

@Parcelize
data class WalletApplyResponse(
    @SerializedName("data")
    val data: WalletApplyResData? = null
) : BaseResponse(), Parcelable
