package zalberen.com.zalberen.network.response.employee_wallet

import app.meta.JsonName

/**
 * Every field defaults to null, so callers must null-check data and status before use.
 */
data class EmployeeWalletTransactionsResponse(

	@field:JsonName("data")
	val data: EmployeeWalletTransactionsResponseData? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("status")
	val status: Int? = null
)
