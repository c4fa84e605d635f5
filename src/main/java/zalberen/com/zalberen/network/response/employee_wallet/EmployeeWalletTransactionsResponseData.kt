package zalberen.com.zalberen.network.response.employee_wallet

import app.meta.JsonName

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor.
 * walletTransactions defaults to null, not an empty list.
 */
data class EmployeeWalletTransactionsResponseData(

	@field:JsonName("size")
	val size: Int? = null,

	@field:JsonName("count")
	val count: Int? = null,

	@field:JsonName("available_amount")
	val availableAmount: Float? = null,

	@field:JsonName("page")
	val page: Int? = null,

	@field:JsonName("expiry_date")
	val expiryDate: String? = null,

	@field:JsonName("wallet_transactions")
	val walletTransactions: List<WalletTransactionsItem>? = null
)
