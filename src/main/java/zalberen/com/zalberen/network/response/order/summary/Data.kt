package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import textformat.ListStringAppender
import parcel.ParcelListWriter
import util.parcel.ParcelUtils
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import app.meta.JsonName
import textformat.StringBuilderFactory
import kotlinx.parcelize.parcelableCreator

/**
 * Each list is written as a presence flag, then its size and elements. A null list is a single 0
 * and comes back null. An empty list comes back empty.
 */
data class Data(

		@JsonName("order_test_info")
	val orderTestInfo: MutableList<OrderTestItem>? = null,

	@JsonName("patient_info")
	val patientInfo: MutableList<PatientItem?>? = null,

	@JsonName("payment_info")
	val paymentInfo: MutableList<PaymentInfoItem?>? = null,

	@JsonName("order_info")
	val orderInfo: MutableList<OrderInfoItem?>? = null,

	@JsonName("task_details")
	val taskDetails: MutableList<TaskDetailsItem?>? = null
) : Parcelable {

	/**
	 * orderTestInfo elements are non-nullable and carry no per-element flag. The other four lists
	 * flag each element, 0 for null and 1 for present. Each reader branch must match its list.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (this.orderTestInfo == null) {
			parcel.writeInt(0)
		} else {
			// The reader expects flag 1 and the list size here, before the elements.
			val it = ParcelListWriter.writeList(parcel, 1, this.orderTestInfo)
			while (it.hasNext()) {
				((it.next()) as OrderTestItem).writeToParcel(parcel, flags)
			}
		}
		if (this.patientInfo == null) {
			parcel.writeInt(0)
		} else {
			val it2 = ParcelListWriter.writeList(parcel, 1, this.patientInfo)
			while (it2.hasNext()) {
				val e: PatientItem? = it2.next() as PatientItem?
				if (e == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					e.writeToParcel(parcel, flags)
				}
			}
		}
		if (this.paymentInfo == null) {
			parcel.writeInt(0)
		} else {
			val it3 = ParcelListWriter.writeList(parcel, 1, this.paymentInfo)
			while (it3.hasNext()) {
				val e2: PaymentInfoItem? = it3.next() as PaymentInfoItem?
				if (e2 == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					e2.writeToParcel(parcel, flags)
				}
			}
		}
		if (this.orderInfo == null) {
			parcel.writeInt(0)
		} else {
			val it4 = ParcelListWriter.writeList(parcel, 1, this.orderInfo)
			while (it4.hasNext()) {
				val e3: OrderInfoItem? = it4.next() as OrderInfoItem?
				if (e3 == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					e3.writeToParcel(parcel, flags)
				}
			}
		}
		if (this.taskDetails == null) {
			parcel.writeInt(0)
		} else {
			val it5 = ParcelListWriter.writeList(parcel, 1, this.taskDetails)
			while (it5.hasNext()) {
				val e4: TaskDetailsItem? = it5.next() as TaskDetailsItem?
				if (e4 == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					e4.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int = 0

	override fun toString(): String = ListStringAppender.appendList(StringBuilderFactory.create("Data(orderTestInfo=").append(this.orderTestInfo).append(", patientInfo=").append(this.patientInfo).append(", paymentInfo=").append(this.paymentInfo).append(", orderInfo=").append(this.orderInfo).append(", taskDetails="), this.taskDetails, ')')

	class Creator : Parcelable.Creator<Data> {
		override fun createFromParcel(parcel: Parcel): Data {
			var arrayList: ArrayList<OrderTestItem>? = null
			if (parcel.readInt() != 0) {
				var i = 0
				val i2 = parcel.readInt()
				val arrayList2 = ArrayList<OrderTestItem>(i2)
				while (i != i2) {
					// The returned value becomes the index. The loop ends once it equals the size,
					// so a size of 0 reads nothing.
					i = ParcelUtils.addFromParcel(OrderTestItem.CREATOR, parcel, arrayList2, i, 1)
				}
				arrayList = arrayList2
			}
			val arrayList3 = if (parcel.readInt() == 0) null else {
				val i3 = parcel.readInt()
				val arrayList4 = ArrayList<PatientItem?>(i3)
				for (i4 in 0..<i3) {
					// A per-element 0 adds a null entry, so list length and positions survive the
					// round trip.
					arrayList4.add(if (parcel.readInt() == 0) null else PatientItem.CREATOR.createFromParcel(parcel))
				}
				arrayList4
			}
			val arrayList5 = if (parcel.readInt() == 0) null else {
				val i5 = parcel.readInt()
				val arrayList6 = ArrayList<PaymentInfoItem?>(i5)
				for (i6 in 0..<i5) {
					arrayList6.add(if (parcel.readInt() == 0) null else PaymentInfoItem.CREATOR.createFromParcel(parcel))
				}
				arrayList6
			}
			val arrayList7 = if (parcel.readInt() == 0) null else {
				val i7 = parcel.readInt()
				val arrayList8 = ArrayList<OrderInfoItem?>(i7)
				for (i8 in 0..<i7) {
					arrayList8.add(if (parcel.readInt() == 0) null else parcelableCreator<OrderInfoItem>().createFromParcel(parcel))
				}
				arrayList8
			}
			val arrayList9 = if (parcel.readInt() == 0) null else {
				var i9 = 0
				val i10 = parcel.readInt()
				val arrayList10 = ArrayList<TaskDetailsItem?>(i10)
				while (i9 != i10) {
					arrayList10.add(if (parcel.readInt() == 0) null else TaskDetailsItem.CREATOR.createFromParcel(parcel))
					i9++
				}
				arrayList10
			}
			// Argument order matches the write order: orderTestInfo, patientInfo, paymentInfo,
			// orderInfo, taskDetails.
			return Data(arrayList, arrayList3, arrayList5, arrayList7, arrayList9)
		}

		override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Data> = Creator()
	}
}
