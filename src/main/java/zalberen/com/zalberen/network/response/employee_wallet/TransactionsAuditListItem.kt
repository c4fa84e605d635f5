package zalberen.com.zalberen.network.response.employee_wallet

import app.meta.JsonName

/**
 * The field: target puts each annotation on the backing field, not the constructor parameter.
 * Amounts are Float, so summing them can carry rounding error. status is a nullable Boolean, so
 * null is distinct from false.
 */
data class TransactionsAuditListItem(

	@field:JsonName("discount_amount")
	val discountAmount: Float? = null,

	@field:JsonName("source")
	val source: Int? = null,

	@field:JsonName("transaction_type")
	val transactionType: Int? = null,

	@field:JsonName("created_by")
	val createdBy: String? = null,

	@field:JsonName("created_date_time")
	val createdDateTime: String? = null,

	@field:JsonName("order_unique_id")
	val orderUniqueId: String? = null,

	@field:JsonName("patient_id")
	val patientId: String? = null,

	@field:JsonName("employee_id")
	val employeeId: String? = null,

	@field:JsonName("order_amount")
	val orderAmount: Float? = null,

	@field:JsonName("level1_discount")
	val level1Discount: Float? = null,

	@field:JsonName("__v")
	val v: Int? = null,

	@field:JsonName("modified_date_time")
	val modifiedDateTime: String? = null,

	@field:JsonName("_id")
	val id: String? = null,

	@field:JsonName("order_id")
	val orderId: String? = null,

	@field:JsonName("level2_discount")
	val level2Discount: Float? = null,

	@field:JsonName("status")
	val status: Boolean? = null
)
