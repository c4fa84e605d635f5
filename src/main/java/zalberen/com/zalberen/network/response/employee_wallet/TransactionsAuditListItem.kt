/*
 * Gson model of one audit entry for a wallet transaction, linking an order, patient and employee
 * to the order amount and its discounts, with dates kept as raw strings.
 */
package zalberen.com.zalberen.network.response.employee_wallet

import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, so Kotlin emits a no-argument constructor, and any key
 * missing from the JSON stays null instead of failing.
 */
data class TransactionsAuditListItem(

	@field:SerializedName("discount_amount")
	val discountAmount: Float? = null,

	@field:SerializedName("source")
	val source: Int? = null,

	@field:SerializedName("transaction_type")
	val transactionType: Int? = null,

	@field:SerializedName("created_by")
	val createdBy: String? = null,

	@field:SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@field:SerializedName("order_unique_id")
	val orderUniqueId: String? = null,

	@field:SerializedName("patient_id")
	val patientId: String? = null,

	@field:SerializedName("employee_id")
	val employeeId: String? = null,

	@field:SerializedName("order_amount")
	val orderAmount: Float? = null,

	@field:SerializedName("level1_discount")
	val level1Discount: Float? = null,

	@field:SerializedName("__v")
	val v: Int? = null,

	@field:SerializedName("modified_date_time")
	val modifiedDateTime: String? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("order_id")
	val orderId: String? = null,

	@field:SerializedName("level2_discount")
	val level2Discount: Float? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
