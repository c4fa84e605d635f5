/*
 * Gson envelope for the wallet transactions reply: status, message and payload each stay null when
 * the JSON omits them.
 */
package zalberen.com.zalberen.network.response.employee_wallet

import com.google.gson.annotations.SerializedName

data class EmployeeWalletTransactionsResponse(

	@field:SerializedName("data")
	val data: EmployeeWalletTransactionsResponseData? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
