/*
 * Holds the order-update payload that Gson fills from JSON through the @SerializedName keys, and
 * copies it across Android Parcels by hand. writeToParcel writes the fields in constructor order.
 * Each nullable number, Boolean or nested object gets an int presence flag first: 0 for null, 1
 * for present. Creator.createFromParcel reads the values back by position in that same order into
 * the constructor. Nested types are written inline through their own writeToParcel and read with
 * their CREATOR, so the two sides must stay in step field by field.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.order.summary.WalletInfo
import zalberen.com.zalberen.network.response.wallet.WalletMyCashInfo
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and any field
 * can be left null. The keys amount_after_discount and amount_after_disc are separate JSON keys
 * and fill separate fields.
 */
data class Data(

	@SerializedName("notes")
	val notes: String? = null,

	@SerializedName("is_cash_on_collection")
	val isCashOnCollection: Boolean? = null,

	@SerializedName("documents")
	val documents: List<DocumentsItem?>? = null,

	@SerializedName("warehouse_code")
	val warehouseCode: String? = null,

	@SerializedName("actual_amount")
	val actualAmount: Float? = null,

	@SerializedName("collected_by")
	val collectedBy: String? = null,

	@SerializedName("order_test_id")
	val orderTestId: List<String>? = null,

	@SerializedName("amount_after_discount")
	val amountAfterDiscount: Float? = null,

	@SerializedName("offline")
	val offline: Boolean? = null,

	@SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@SerializedName("patient_type")
	val patientType: Int? = null,

	@SerializedName("amount_after_disc")
	val amountAfterDisc: Float? = null,

	@SerializedName("paid_amount")
	val paidAmount: Float? = null,

	@SerializedName("refund_amount")
	val refundAmount: Float? = null,

	@SerializedName("invoice_account")
	val invoiceAccount: String? = null,

	@SerializedName("__v")
	val V: Int? = null,

	@SerializedName("invoice_id")
	val invoiceId: String? = null,

	@SerializedName("currency")
	val currency: String? = null,

	@SerializedName("parent_order_id")
	val parentOrderId: String? = null,

	@SerializedName("sales_id")
	val salesId: String? = null,

	@SerializedName("lab_number")
	val labNumber: String? = null,

	@SerializedName("slot_info")
	val slotInfo: SlotInfo? = null,

	@SerializedName("address")
	val address: Address? = null,

	@SerializedName("discount_info")
	val discountInfo: DiscountInfo? = null,

	@SerializedName("payment_status")
	val paymentStatus: Int? = null,

	@SerializedName("home_collection_charges")
	val homeCollectionCharges: Float? = null,

	@SerializedName("registration_lab")
	val registrationLab: String? = null,

	@SerializedName("is_vip_slot")
	val isVipSlot: Boolean? = null,

	@SerializedName("coupon_info")
	val couponInfo: CouponInfo? = null,

	@SerializedName("subscription_info")
	val subscriptionInfo: SubscriptionInfo? = null,

	@SerializedName("patient_id")
	val patientId: String? = null,

	@SerializedName("order_unique_id")
	val orderUniqueId: String? = null,

	@SerializedName("company_name")
	val companyName: String? = null,

	@SerializedName("modified_by")
	val modifiedBy: String? = null,

	@SerializedName("modified_date_time")
	val modifiedDateTime: String? = null,

	@SerializedName("sample_collected_lab_id")
	val sampleCollectedLabId: String? = null,

	@SerializedName("doctor_info")
	val doctorInfo: DoctorInfo? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("is_discounted")
	val isDiscounted: String? = null,

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("is_credit_customer")
	val isCreditCustomer: Boolean? = null,

	@SerializedName("is_wallet_mycash_success")
	val isWalletMyCashSuccess: Boolean? = null,

	@SerializedName("is_wallet_success")
	val isWalletPromoCashSuccess: Boolean? = null,

	@SerializedName("is_patient_type_modified")
	val isPatientTypeUpdated: Boolean? = null,

	@SerializedName("last_patient_type")
	val lastPatientType: Int? = null,

	@SerializedName("wallet_mycash_info")
	val walletMyCashInfo: WalletMyCashInfo? = null,

	@SerializedName("wallet_info")
	val walletPromoCashInfo: WalletInfo? = null,

	@SerializedName("is_cghs_customer")
	val isCghsCustomer: Boolean? = null,

	@SerializedName("is_patient_type_validated")
	val isPatientTypeValidated: Boolean? = null
) : Parcelable {

	// Returns 0 because no special contents, such as file descriptors, are written.
	override fun describeContents(): Int = 0

	// The write order here is the read order in Creator.createFromParcel. A new field needs one
	// write here and one read at the same position there, or every later field is read from the
	// wrong offset.
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(notes)
		// Booleans go through the Boolean overload of writeIntOrNull. So null, false and true
		// become [0], [1,0] and [1,1].
		out.writeIntOrNull(isCashOnCollection)
		// A local copy lets the null check and the loop work on the same reference.
		val documents = this.documents
		if (documents == null) {
			// A null list is a single 0 flag, with no size after it.
			out.writeInt(0)
		} else {
			// A present list is written as flag, size, then one flag per item with the item body
			// after it. For example, listOf(a, null) writes 1, 2, 1, <a's fields>, 0, so null
			// entries keep their position.
			out.writeInt(1)
			out.writeInt(documents.size)
			for (item in documents) {
				if (item == null) {
					out.writeInt(0)
				} else {
					out.writeInt(1)
					item.writeToParcel(out, flags)
				}
			}
		}
		out.writeString(warehouseCode)
		out.writeFloatOrNull(actualAmount)
		out.writeString(collectedBy)
		// There is no presence flag here. Parcel's own string-list encoding stores null as a
		// length of -1, and createStringArrayList turns that back into null.
		out.writeStringList(orderTestId)
		out.writeFloatOrNull(amountAfterDiscount)
		out.writeIntOrNull(offline)
		out.writeString(createdDateTime)
		out.writeIntOrNull(patientType)
		out.writeFloatOrNull(amountAfterDisc)
		out.writeFloatOrNull(paidAmount)
		out.writeFloatOrNull(refundAmount)
		out.writeString(invoiceAccount)
		out.writeIntOrNull(V)
		out.writeString(invoiceId)
		out.writeString(currency)
		out.writeString(parentOrderId)
		out.writeString(salesId)
		out.writeString(labNumber)
		// Nested objects are written field by field right after the flag, with no class name. The
		// reader must therefore name the concrete type's CREATOR at the matching position.
		out.writeParcelableOrNull(slotInfo, flags)
		out.writeParcelableOrNull(address, flags)
		out.writeParcelableOrNull(discountInfo, flags)
		out.writeIntOrNull(paymentStatus)
		out.writeFloatOrNull(homeCollectionCharges)
		out.writeString(registrationLab)
		out.writeIntOrNull(isVipSlot)
		out.writeParcelableOrNull(couponInfo, flags)
		out.writeParcelableOrNull(subscriptionInfo, flags)
		out.writeString(patientId)
		out.writeString(orderUniqueId)
		out.writeString(companyName)
		out.writeString(modifiedBy)
		out.writeString(modifiedDateTime)
		out.writeString(sampleCollectedLabId)
		out.writeParcelableOrNull(doctorInfo, flags)
		out.writeString(id)
		// isDiscounted is mapped as a String, so it uses writeString's own null handling instead
		// of a flag.
		out.writeString(isDiscounted)
		out.writeIntOrNull(status)
		out.writeIntOrNull(isCreditCustomer)
		out.writeIntOrNull(isWalletMyCashSuccess)
		out.writeIntOrNull(isWalletPromoCashSuccess)
		out.writeIntOrNull(isPatientTypeUpdated)
		out.writeIntOrNull(lastPatientType)
		out.writeParcelableOrNull(walletMyCashInfo, flags)
		out.writeParcelableOrNull(walletPromoCashInfo, flags)
		out.writeIntOrNull(isCghsCustomer)
		out.writeIntOrNull(isPatientTypeValidated)
	}

	// Nullable values are written as a 0/1 presence flag followed by the value.
	private fun Parcel.writeIntOrNull(value: Int?) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(value)
		}
	}

	// This overload has the same name as the Int version but takes a Boolean. It stores the value
	// as 1 or 0 after the flag, and the reader turns any non-zero int back into true.
	private fun Parcel.writeIntOrNull(value: Boolean?) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(if (value) 1 else 0)
		}
	}

	// The flag is an int even though the value is a float. The reader must call readInt and then
	// readFloat, in that order.
	private fun Parcel.writeFloatOrNull(value: Float?) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeFloat(value)
		}
	}

	// This calls the object's own writeToParcel into this same Parcel, so its fields sit inline
	// between the surrounding fields of Data.
	private fun Parcel.writeParcelableOrNull(value: Parcelable?, flags: Int) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			value.writeToParcel(this, flags)
		}
	}

	// Kept as a named class so that the companion's CREATOR can be built from it.
	class Creator : Parcelable.Creator<Data> {
		/**
		 * Arguments are read by position, in the order writeToParcel wrote them. Each
		 * `readInt().takeIf { it != 0 }?.let { ... }` reads the flag first and only reads the
		 * value when the flag is non-zero, so a 0 flag gives null and consumes nothing more.
		 * Nested objects come from their CREATOR; WalletInfo's creator is looked up with
		 * kotlinx.parcelize's parcelableCreator.
		 */
		override fun createFromParcel(parcel: Parcel): Data = Data(
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let {
					// The size is read only after a non-zero list flag. It also sets the capacity
					// of the ArrayList, and one item is read for each counted slot.
					val size = parcel.readInt()
					ArrayList<DocumentsItem?>(size).apply {
						repeat(size) {
							add(parcel.readInt().takeIf { it != 0 }?.let { DocumentsItem.CREATOR.createFromParcel(parcel) })
						}
					}
				},
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readString(),
				parcel.createStringArrayList(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { SlotInfo.CREATOR.createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { Address.CREATOR.createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { DiscountInfo.CREATOR.createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let { CouponInfo.CREATOR.createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { SubscriptionInfo.CREATOR.createFromParcel(parcel) },
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { DoctorInfo.CREATOR.createFromParcel(parcel) },
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readInt().takeIf { it != 0 }?.let { WalletMyCashInfo.CREATOR.createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<WalletInfo>().createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 })

		/**
		 * Returns an array of the requested length with every slot null, for the framework to
		 * fill.
		 */
		override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
	}

	// @JvmField makes CREATOR a plain static field on Data. Android's Parcelable machinery looks
	// up a static field of that name when it rebuilds the object.
	companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Data> = Creator()
	}
}
