package zalberen.com.zalberen.network.response.employee_wallet

import app.meta.b_2

/**
 * isExpanded carries no b_2 key and starts false on every new instance.
 */
data class WalletTransactionsItem(

	@b_2("discount_amount") val discountAmount: Float? = null,
	@b_2("created_by") val createdBy: String? = null,
	@b_2("created_date_time") val createdDateTime: String? = null,
	@b_2("transactions_audit_list") val transactionsAuditList: List<TransactionsAuditListItem>? = null,
	@b_2("patient_id") val patientId: String? = null,
	@b_2("__v") val v: Int? = null,
	@b_2("employee_id") val employeeId: String? = null,
	@b_2("level1_discount") val level1Discount: Float? = null,
	@b_2("order_amount") val orderAmount: Float? = null,
	@b_2("modified_date_time") val modifiedDateTime: String? = null,
	@b_2("_id") val id: String? = null,
	@b_2("order_id") val orderId: String? = null,
	@b_2("level2_discount") val level2Discount: Float? = null,
	@b_2("status") val status: Boolean? = null,
	@b_2("order_unique_id") val orderUniqueId: String? = null,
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
