package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Every field may be absent; a missing status reads as null, not zero.
 */
@Parcelize
data class WalletDepositReqResponse(

	@JsonName("data")
	val data: Data? = null,

	@JsonName("message")
	val message: String? = null,

	@JsonName("status")
	val status: Int? = null
) : Parcelable
