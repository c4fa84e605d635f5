/*
 * Nests WalletApplyAttributes under one attributes key, so the serialized body reads
 * {"attributes": {...}}.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletApplyRequest(

	@SerializedName("attributes")
	val attributes: WalletApplyAttributes? = null
) : Parcelable
