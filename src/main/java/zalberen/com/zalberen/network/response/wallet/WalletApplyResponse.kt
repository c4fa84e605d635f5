package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * Common fields come from BaseResponse; data is null when omitted.
 */
@Parcelize
data class WalletApplyResponse(
    @JsonName("data")
    val data: WalletApplyResData? = null
) : BaseResponse(), Parcelable
