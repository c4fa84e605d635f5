/*
 * Wraps a WalletRemoveData payload read from the JSON key data, and extends BaseResponse.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * Generated Parcel code writes only the data property, not state declared in BaseResponse.
 */
@Parcelize
data class WalletRemoveResponse(@SerializedName("data")
                                val data: WalletRemoveData? = null) : BaseResponse(), Parcelable
