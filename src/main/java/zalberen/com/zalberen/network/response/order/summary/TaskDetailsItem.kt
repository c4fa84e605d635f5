/*
 * Holds one task record from an order-summary response and lets it travel between Android
 * components as a Parcel. Gson fills each property from the JSON key in its SerializedName
 * annotation, and any key that is missing stays null. writeToParcel and CREATOR.createFromParcel
 * walk the same 27 constructor properties in the same order. StatusTimeTracker and LabDetails
 * write and read their own fields inline, inside this item's stream. Adding, removing or
 * reordering a property means changing the constructor, the writer and the reader together, or
 * later fields will be read from the wrong bytes.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskDetailsItem(

	@SerializedName("slot_from_time")
	val slotFromTime: String? = null,

	@SerializedName("phlebo_id")
	val phleboId: String? = null,

	@SerializedName("slot_date")
	val slotDate: String? = null,

	@SerializedName("is_cash_on_collection")
	val isCashOnCollection: Boolean? = null,

	@SerializedName("home_collection_charges")
	val homeCollectionCharges: Int? = null,

	@SerializedName("source")
	val source: Int? = null,

	@SerializedName("order_test_id")
	val orderTestId: List<String>? = null,

	@SerializedName("created_by")
	val createdBy: String? = null,

	@SerializedName("task_creation_type")
	val taskCreationType: Int? = null,

	@SerializedName("slot_to_time")
	val slotToTime: String? = null,

	@SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@SerializedName("cancelled_order_id")
	val cancelledOrderId: List<String>? = null,

	@SerializedName("patient_id")
	val patientId: String? = null,

	@SerializedName("status_time_tracker")
	val statusTimeTracker: StatusTimeTracker? = null,

	@SerializedName("__v")
	val V: Int? = null,

	@SerializedName("modified_by")
	val modifiedBy: String? = null,

	@SerializedName("modified_date_time")
	val modifiedDateTime: String? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("task_type")
	val taskType: Int? = null,

	@SerializedName("task_unique_id")
	val taskUniqueId: String? = null,

	@SerializedName("order_id")
	val orderId: List<String>? = null,

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("lab_details")
	val labDetails: LabDetails? = null,

	@SerializedName("lab_id")
	val labId: String? = null,

	@SerializedName("is_credit_customer")
	val isCreditCustomer: Boolean? = null,

	@SerializedName("is_cghs_customer")
	val isCghsCustomer: Boolean? = null,

	@SerializedName("is_patient_type_validated")
	val isPatientTypeValidated: Boolean? = null
) : Parcelable {

	// Each nullable value is preceded by a presence flag (0 = null, 1 = present).
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Strings and string lists are written directly, because Parcel's writeString and
		// writeStringList encode null themselves. Only the nullable Int, Boolean and nested-object
		// values need the explicit presence flag.
		with(dest) {
			writeString(slotFromTime)
			writeString(phleboId)
			writeString(slotDate)
			// A nullable Boolean takes one or two ints. Null writes just 0, true writes 1 then 1,
			// and false writes 1 then 0, so the reader must check the flag before it reads the
			// value.
			if (isCashOnCollection == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isCashOnCollection) 1 else 0)
			}

			if (homeCollectionCharges == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(homeCollectionCharges)
			}

			if (source == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(source)
			}
			writeStringList(orderTestId)
			writeString(createdBy)
			if (taskCreationType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(taskCreationType)
			}
			writeString(slotToTime)
			writeString(createdDateTime)
			writeStringList(cancelledOrderId)
			writeString(patientId)
			if (statusTimeTracker == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The nested object writes its fields straight into the same parcel after the
				// flag, with no length prefix. Its CREATOR must therefore read back exactly what
				// it wrote, or every field after it shifts.
				statusTimeTracker.writeToParcel(dest, flags)
			}
			if (V == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(V)
			}
			writeString(modifiedBy)
			writeString(modifiedDateTime)
			writeString(id)
			if (taskType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(taskType)
			}
			writeString(taskUniqueId)
			writeStringList(orderId)
			if (status == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(status)
			}
			if (labDetails == null) {
				writeInt(0)
			} else {
				writeInt(1)
				labDetails.writeToParcel(dest, flags)
			}
			writeString(labId)
			if (isCreditCustomer == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isCreditCustomer) 1 else 0)
			}
			if (isCghsCustomer == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isCghsCustomer) 1 else 0)
			}
			if (isPatientTypeValidated == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isPatientTypeValidated) 1 else 0)
			}
		}
	}

	// Returns 0, which declares no special contents, such as file descriptors, in the flattened
	// form.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR exposes it as the static CREATOR field that Android's
	// Parcelable mechanism looks up to rebuild instances.
	companion object CREATOR : Parcelable.Creator<TaskDetailsItem> {
		override fun createFromParcel(parcel: Parcel): TaskDetailsItem {
			// The arguments are positional, so each read must line up with the constructor
			// parameter and the writer step at the same position. For example, the fourth argument
			// reads a flag and then a value, and a flag of 1 followed by a value of 0 gives false.
			return TaskDetailsItem(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.createStringArrayList(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.createStringArrayList(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else StatusTimeTracker.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.createStringArrayList(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else LabDetails.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		/**
		 * Supplies an array of nulls sized for Parcel's typed-array reads, which fill the slots
		 * afterwards.
		 */
		override fun newArray(size: Int): Array<TaskDetailsItem?> {
			return arrayOfNulls(size)
		}
	}
}
