/*
 * Gson model for one page of wallet transactions, holding the size, count and page values, the
 * available amount, an expiry date kept as raw text and the WalletTransactionsItem list.
 */
package zalberen.com.zalberen.network.response.employee_wallet

import com.google.gson.annotations.SerializedName

data class EmployeeWalletTransactionsResponseData(

	@field:SerializedName("size")
	val size: Int? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("available_amount")
	val availableAmount: Float? = null,

	@field:SerializedName("page")
	val page: Int? = null,

	@field:SerializedName("expiry_date")
	val expiryDate: String? = null,

	@field:SerializedName("wallet_transactions")
	val walletTransactions: List<WalletTransactionsItem>? = null
)
