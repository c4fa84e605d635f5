/*
 * Holds one wallet transaction for an employee as parsed by Gson from JSON. It carries the order
 * amount, two discount levels and an optional list of audit entries. The mutable isExpanded flag
 * sits in the primary constructor, so it takes part in the data class equals and hashCode.
 */
package zalberen.com.zalberen.network.response.employee_wallet

import com.google.gson.annotations.SerializedName

/**
 * isExpanded carries no SerializedName key and starts false on every new instance.
 */
data class WalletTransactionsItem(

	@SerializedName("discount_amount") val discountAmount: Float? = null,
	@SerializedName("created_by") val createdBy: String? = null,
	@SerializedName("created_date_time") val createdDateTime: String? = null,
	@SerializedName("transactions_audit_list") val transactionsAuditList: List<TransactionsAuditListItem>? = null,
	@SerializedName("patient_id") val patientId: String? = null,
	@SerializedName("__v") val v: Int? = null,
	@SerializedName("employee_id") val employeeId: String? = null,
	@SerializedName("level1_discount") val level1Discount: Float? = null,
	@SerializedName("order_amount") val orderAmount: Float? = null,
	@SerializedName("modified_date_time") val modifiedDateTime: String? = null,
	@SerializedName("_id") val id: String? = null,
	@SerializedName("order_id") val orderId: String? = null,
	@SerializedName("level2_discount") val level2Discount: Float? = null,
	@SerializedName("status") val status: Boolean? = null,
	@SerializedName("order_unique_id") val orderUniqueId: String? = null,
	var isExpanded: Boolean = false
) {
	/**
	 * A null audit list counts as zero entries, so this returns true only when there are at least
	 * two; for example, a list with one entry gives 1 > 1, which is false.
	 */
	fun areThereMinSubtransactions(): Boolean {
		return (transactionsAuditList?.size ?: 0) > 1
	}
}
