package zalberen.com.zalberen.network.response.employee_wallet

import app.meta.JsonName

/**
 * isExpanded carries no JsonName key and starts false on every new instance.
 */
data class WalletTransactionsItem(

	@JsonName("discount_amount") val discountAmount: Float? = null,
	@JsonName("created_by") val createdBy: String? = null,
	@JsonName("created_date_time") val createdDateTime: String? = null,
	@JsonName("transactions_audit_list") val transactionsAuditList: List<TransactionsAuditListItem>? = null,
	@JsonName("patient_id") val patientId: String? = null,
	@JsonName("__v") val v: Int? = null,
	@JsonName("employee_id") val employeeId: String? = null,
	@JsonName("level1_discount") val level1Discount: Float? = null,
	@JsonName("order_amount") val orderAmount: Float? = null,
	@JsonName("modified_date_time") val modifiedDateTime: String? = null,
	@JsonName("_id") val id: String? = null,
	@JsonName("order_id") val orderId: String? = null,
	@JsonName("level2_discount") val level2Discount: Float? = null,
	@JsonName("status") val status: Boolean? = null,
	@JsonName("order_unique_id") val orderUniqueId: String? = null,
	var isExpanded: Boolean = false
) {
	/**
	 * True only with two or more audit entries; a null list counts as zero, so a single entry or
	 * none gives false.
	 */
	fun areThereMinSubtransactions(): Boolean {
		return (transactionsAuditList?.size ?: 0) > 1
	}
}
