package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Nests the apply payload under the "attributes" key in the body.
 */
@Parcelize
data class WalletApplyRequest(

	@JsonName("attributes")
	val attributes: WalletApplyAttributes? = null
) : Parcelable
