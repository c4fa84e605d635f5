/*
 * Groups the order summary lists (tests, patients, payments, order info and task details) and
 * parcels them for passing between components. Each list is written as a presence flag, a size and
 * then its elements. The test list writes its elements directly, while the other four put a 0/1
 * flag before every element because they may hold nulls. createFromParcel mirrors this list by
 * list in declaration order, then passes the five results by position to the constructor.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import textformat.ListStringAppender
import parcel.ParcelListWriter
import util.parcel.ParcelUtils
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import com.google.gson.annotations.SerializedName
import textformat.StringBuilderFactory
import kotlinx.parcelize.parcelableCreator

data class Data(

		@SerializedName("order_test_info")
	val orderTestInfo: MutableList<OrderTestItem>? = null,

	@SerializedName("patient_info")
	val patientInfo: MutableList<PatientItem?>? = null,

	@SerializedName("payment_info")
	val paymentInfo: MutableList<PaymentInfoItem?>? = null,

	@SerializedName("order_info")
	val orderInfo: MutableList<OrderInfoItem?>? = null,

	@SerializedName("task_details")
	val taskDetails: MutableList<TaskDetailsItem?>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (this.orderTestInfo == null) {
			parcel.writeInt(0)
		} else {
			// Elements follow the list header that createFromParcel reads as flag and size.
			// OrderTestItem entries get no per-element flag, which matches the reader calling the
			// creator directly.
			val iterator = ParcelListWriter.writeList(parcel, 1, this.orderTestInfo)
			while (iterator.hasNext()) {
				((iterator.next()) as OrderTestItem).writeToParcel(parcel, flags)
			}
		}
		if (this.patientInfo == null) {
			parcel.writeInt(0)
		} else {
			val iterator = ParcelListWriter.writeList(parcel, 1, this.patientInfo)
			while (iterator.hasNext()) {
				// Each nullable entry gets its own flag; for example, [p, null] is written as 1
				// plus p's fields, then a lone 0.
				val patient: PatientItem? = iterator.next() as PatientItem?
				if (patient == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					patient.writeToParcel(parcel, flags)
				}
			}
		}
		if (this.paymentInfo == null) {
			parcel.writeInt(0)
		} else {
			val iterator = ParcelListWriter.writeList(parcel, 1, this.paymentInfo)
			while (iterator.hasNext()) {
				val payment: PaymentInfoItem? = iterator.next() as PaymentInfoItem?
				if (payment == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					payment.writeToParcel(parcel, flags)
				}
			}
		}
		if (this.orderInfo == null) {
			parcel.writeInt(0)
		} else {
			val iterator = ParcelListWriter.writeList(parcel, 1, this.orderInfo)
			while (iterator.hasNext()) {
				val orderInfoItem: OrderInfoItem? = iterator.next() as OrderInfoItem?
				if (orderInfoItem == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					orderInfoItem.writeToParcel(parcel, flags)
				}
			}
		}
		if (this.taskDetails == null) {
			parcel.writeInt(0)
		} else {
			val iterator = ParcelListWriter.writeList(parcel, 1, this.taskDetails)
			while (iterator.hasNext()) {
				val task: TaskDetailsItem? = iterator.next() as TaskDetailsItem?
				if (task == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					task.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int = 0

	override fun toString(): String = ListStringAppender.appendList(StringBuilderFactory.create("Data(orderTestInfo=").append(this.orderTestInfo).append(", patientInfo=").append(this.patientInfo).append(", paymentInfo=").append(this.paymentInfo).append(", orderInfo=").append(this.orderInfo).append(", taskDetails="), this.taskDetails, ')')

	class Creator : Parcelable.Creator<Data> {
		override fun createFromParcel(parcel: Parcel): Data {
			var orderTestInfo: ArrayList<OrderTestItem>? = null
			// A zero flag leaves orderTestInfo null, which differs from an empty list: a non-null
			// empty list is read back as a flag, a size of 0 and no elements.
			if (parcel.readInt() != 0) {
				var index = 0
				val size = parcel.readInt()
				val orderTestItems = ArrayList<OrderTestItem>(size)
				while (index != size) {
					// The loop ends only when the index returned by the helper equals size, so
					// that returned index is the only progress counter here.
					index = ParcelUtils.addFromParcel(OrderTestItem.CREATOR, parcel, orderTestItems, index, 1)
				}
				orderTestInfo = orderTestItems
			}
			val patientInfo = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val patientItems = ArrayList<PatientItem?>(size)
				for (index in 0..<size) {
					// Each entry reads its own flag first: 0 yields a null slot, and anything else
					// yields a PatientItem built from the bytes that follow.
					patientItems.add(if (parcel.readInt() == 0) null else PatientItem.CREATOR.createFromParcel(parcel))
				}
				patientItems
			}
			val paymentInfo = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val paymentItems = ArrayList<PaymentInfoItem?>(size)
				for (index in 0..<size) {
					paymentItems.add(if (parcel.readInt() == 0) null else PaymentInfoItem.CREATOR.createFromParcel(parcel))
				}
				paymentItems
			}
			val orderInfo = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val orderInfoItems = ArrayList<OrderInfoItem?>(size)
				for (index in 0..<size) {
					// These items are rebuilt through the creator that kotlinx.parcelize's
					// parcelableCreator looks up, but the per-element flag layout is the same as
					// for the other nullable lists.
					orderInfoItems.add(if (parcel.readInt() == 0) null else parcelableCreator<OrderInfoItem>().createFromParcel(parcel))
				}
				orderInfoItems
			}
			val taskDetails = if (parcel.readInt() == 0) null else {
				var index = 0
				val size = parcel.readInt()
				val taskItems = ArrayList<TaskDetailsItem?>(size)
				while (index != size) {
					taskItems.add(if (parcel.readInt() == 0) null else TaskDetailsItem.CREATOR.createFromParcel(parcel))
					index++
				}
				taskItems
			}
			// The arguments follow the declaration order of Data, which is also the order in which
			// the lists were read.
			return Data(orderTestInfo, patientInfo, paymentInfo, orderInfo, taskDetails)
		}

		override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Data> = Creator()
	}
}
