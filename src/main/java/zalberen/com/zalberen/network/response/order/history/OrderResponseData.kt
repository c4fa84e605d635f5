/*
 * Holds the data payload of an order reply as Gson-mapped lists of order, test, patient, payment
 * and task items, with each list and each element nullable. The item types come from the summary
 * and patient search packages.
 */
package zalberen.com.zalberen.network.response.order.history

import zalberen.com.zalberen.network.response.order.summary.OrderTestItem
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.order.summary.TaskDetailsItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import com.google.gson.annotations.SerializedName

data class OrderResponseData(

	@SerializedName("order_test_info")
	val orderTestInfo: List<OrderTestItem?>? = null,

	@SerializedName("patient_info")
	val patientInfo: List<PatientItem?>? = null,

	@SerializedName("payment_info")
	val paymentInfo: List<PaymentInfoItem?>? = null,

	@SerializedName("order_info")
	val orderInfo: List<OrderItem?>? = null,

    @SerializedName("task_info")
	val taskDetails: List<TaskDetailsItem?>? = null
){
	override fun toString(): String {
		return "OrderResponseData(orderTestInfo=$orderTestInfo, patientInfo=$patientInfo, paymentInfo=$paymentInfo, orderInfo=$orderInfo, taskDetails=$taskDetails)"
	}
}
