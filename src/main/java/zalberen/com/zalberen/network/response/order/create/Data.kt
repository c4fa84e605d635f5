/*
 * Models the order-creation response that Gson fills from JSON, and lets it travel through an
 * Android Parcel. Gson matches each JSON key to a backing field through the field-targeted
 * SerializedName annotations, and keys that are absent keep their null defaults. writeToParcel
 * flattens the object into a fixed sequence of ints, floats, strings and nested parcelables.
 * Creator.createFromParcel reads that sequence back in exactly the same order. The two methods
 * therefore form one positional format, and any field added, removed or reordered in one must
 * change identically in the other.
 */
package zalberen.com.zalberen.network.response.order.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.response.order.Documents
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * reflection-based deserializers can use. The field-site annotations are placed on the JVM backing
 * fields, which is where Gson looks for them. Every property is nullable, and null means the key
 * was missing or was null in the JSON.
 */
data class Data(@field:SerializedName("is_cash_on_collection") val isCashOnCollection: Boolean? = null,
                @field:SerializedName("documents") val documents: List<Documents?>? = null, @field:SerializedName("timezone") val timezone: String? = null,
                @field:SerializedName("actual_amount") val actualAmount: Int? = null, @field:SerializedName("source") val source: Int? = null,
                @field:SerializedName("order_test_id") val orderTestId: List<String>? = null, @field:SerializedName("amount_after_discount") val amountAfterDiscount: Int? = null,
                @field:SerializedName("offline") val offline: Boolean? = null, @field:SerializedName("created_date_time") val createdDateTime: String? = null,
                @field:SerializedName("patient_type") val patientType: Int? = null, @field:SerializedName("__v") val V: Int? = null,
                @field:SerializedName("supplementary_paid_tests") val supplementaryPaidTests: @JvmSuppressWildcards List<SupplementaryTestsItem>? = null, @field:SerializedName("refund_amount") val refundAmount: Float? = null,
                @field:SerializedName("currency") val currency: String? = null, @field:SerializedName("slot_info") val slotInfo: SlotInfo? = null,
                @field:SerializedName("discount_info") val discountInfo: DiscountInfo? = null, @field:SerializedName("address") val address: Address? = null,
                @field:SerializedName("vials") val vials: List<String>? = null, @field:SerializedName("payment_status") val paymentStatus: Int? = null,
                @field:SerializedName("timezone_offset") val timezoneOffset: String? = null, @field:SerializedName("is_coupon_success") val isCouponSuccess: Boolean? = null,
                @field:SerializedName("is_vip_slot") val isVipSlot: Boolean? = null, @field:SerializedName("created_by") val createdBy: String? = null,
                @field:SerializedName("is_home_collection") val isHomeCollection: Boolean? = null, @field:SerializedName("is_franchise") val isFranchise: Boolean? = null,
                @field:SerializedName("patient_id") val patientId: String? = null, @field:SerializedName("order_unique_id") val orderUniqueId: String? = null,
                @field:SerializedName("paid_amount") val paidAmount: Int? = null, @field:SerializedName("modified_by") val modifiedBy: String? = null,
                @field:SerializedName("modified_date_time") val modifiedDateTime: String? = null, @field:SerializedName("_id") val id: String? = null,
                @field:SerializedName("order_id") val orderId: String? = null, @field:SerializedName("parent_order_id") val parentOrderId: String? = null,
                @field:SerializedName("status") val status: Int? = null, @field:SerializedName("is_credit_customer") val isCreditCustomer: Boolean? = null,
                @field:SerializedName("is_cghs_customer") val isCghsCustomer: Boolean? = null, @field:SerializedName("is_patient_type_validated") val isPatientTypeValidated: Boolean? = null) : Parcelable {
    // Lists every property in declaration order, in the form Data(isCashOnCollection=null,
    // documents=[...], ...). Nested objects and lists print through their own toString.
    override fun toString(): String {
        // When StringBuilder.append receives a null object it writes the text "null", so null
        // properties appear as null rather than failing.
        return StringBuilder("Data(isCashOnCollection=").append(isCashOnCollection)
            .append(", documents=").append(documents).append(", timezone=").append(timezone)
            .append(", actualAmount=").append(actualAmount).append(", source=").append(source)
            .append(", orderTestId=").append(orderTestId).append(", amountAfterDiscount=").append(amountAfterDiscount)
            .append(", offline=").append(offline).append(", createdDateTime=").append(createdDateTime)
            .append(", patientType=").append(patientType).append(", V=")
            .append(V).append(", supplementaryPaidTests=").append(supplementaryPaidTests)
            .append(", refundAmount=").append(refundAmount).append(", currency=").append(currency)
            .append(", slotInfo=").append(slotInfo).append(", discountInfo=").append(discountInfo)
            .append(", address=").append(address).append(", vials=").append(vials)
            .append(", paymentStatus=").append(paymentStatus).append(", timezoneOffset=").append(timezoneOffset)
            .append(", isCouponSuccess=").append(isCouponSuccess).append(", isVipSlot=").append(isVipSlot)
            .append(", createdBy=").append(createdBy).append(", isHomeCollection=").append(isHomeCollection)
            .append(", isFranchise=").append(isFranchise).append(", patientId=").append(patientId)
            .append(", orderUniqueId=").append(orderUniqueId).append(", paidAmount=").append(paidAmount)
            .append(", modifiedBy=").append(modifiedBy).append(", modifiedDateTime=").append(modifiedDateTime)
            .append(", id=").append(id).append(", orderId=").append(orderId).append(", parentOrderId=")
            .append(parentOrderId).append(", status=").append(status).append(", isCreditCustomer=")
            .append(isCreditCustomer).append(", isCghsCustomer=").append(isCghsCustomer).append(", isPatientTypeValidated=")
            .append(isPatientTypeValidated).append(')').toString()
    }

    // Every nullable value is preceded by a presence flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For a nullable Boolean, false is written as the ints 1 then 0, true as 1 then 1, and
        // null as a lone 0. The reader consumes the second int only when the first is non-zero.
        if (isCashOnCollection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Inside the else branch the val is smart-cast to a non-null Boolean, which is why it
            // can serve directly as the condition.
            out.writeInt(if (isCashOnCollection) 1 else 0)
        }
        // Writes a list flag, then the size, then a flag for each element because elements may be
        // null. For example, [doc, null] writes 1, 2, 1, then doc's own data, then 0.
        if (documents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(documents.size)
            for (document in documents) {
                // A null element writes only its 0 flag and nothing else, and createFromParcel
                // mirrors this by adding null without calling Documents.CREATOR.
                if (document == null) {
                    out.writeInt(0)
                    continue
                }
                out.writeInt(1)
                document.writeToParcel(out, flags)
            }
        }
        // writeString records null itself, so string fields get no presence flag, and readString
        // on the reading side returns the same null.
        out.writeString(timezone)
        if (actualAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actualAmount)
        }
        if (source == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(source)
        }
        // writeStringList encodes a null list with its own marker, which createStringArrayList
        // turns back into null. Because of this, no outer flag is written here either.
        out.writeStringList(orderTestId)
        if (amountAfterDiscount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amountAfterDiscount)
        }
        if (offline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (offline) 1 else 0)
        }
        out.writeString(createdDateTime)
        if (patientType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(patientType)
        }
        if (V == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(V)
        }
        // No per-element flag is written because the element type is non-null. The reader likewise
        // calls SupplementaryTestsItem.CREATOR once per counted element.
        if (supplementaryPaidTests == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(supplementaryPaidTests.size)
            for (item in supplementaryPaidTests) {
                item.writeToParcel(out, flags)
            }
        }
        // The only Float in the format is written with writeFloat, and the reader must use
        // readFloat at the same position to stay aligned.
        if (refundAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(refundAmount)
        }
        out.writeString(currency)
        // Nested objects use the same 0/1 flag and then serialize themselves inline. Their exact
        // byte layout belongs to their own writeToParcel and CREATOR pair.
        if (slotInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            slotInfo.writeToParcel(out, flags)
        }
        if (discountInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discountInfo.writeToParcel(out, flags)
        }
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        // Encoded the same way as orderTestId, so it carries no separate presence flag.
        out.writeStringList(vials)
        if (paymentStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentStatus)
        }
        out.writeString(timezoneOffset)
        if (isCouponSuccess == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCouponSuccess) 1 else 0)
        }
        if (isVipSlot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVipSlot) 1 else 0)
        }
        out.writeString(createdBy)
        if (isHomeCollection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isHomeCollection) 1 else 0)
        }
        if (isFranchise == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFranchise) 1 else 0)
        }
        // These consecutive writeString calls must keep this relative order, because the reader
        // pulls patientId, orderUniqueId and the later ids back in the same sequence.
        out.writeString(patientId)
        out.writeString(orderUniqueId)
        if (paidAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paidAmount)
        }
        out.writeString(modifiedBy)
        out.writeString(modifiedDateTime)
        out.writeString(id)
        out.writeString(orderId)
        out.writeString(parentOrderId)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        if (isCreditCustomer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCreditCustomer) 1 else 0)
        }
        if (isCghsCustomer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCghsCustomer) 1 else 0)
        }
        // This is the final value written, and createFromParcel also ends by reading
        // isPatientTypeValidated. Anything appended after it must be appended to both methods.
        if (isPatientTypeValidated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPatientTypeValidated) 1 else 0)
        }
    }

    // Returns 0 because no file descriptors are written into the Parcel, following the Parcelable
    // contents-mask convention.
    override fun describeContents(): Int {
        return 0
    }

    // Reads are purely positional, so a single missing or extra readInt would shift every later
    // value into the wrong field. Each statement below corresponds to one block of writeToParcel,
    // in the same order.
    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The if expression evaluates the second readInt only when the flag is non-zero, so a
            // null field consumes exactly one int. Any non-zero value then becomes true.
            val isCashOnCollection: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val documents: ArrayList<Documents?>?
            if (parcel.readInt() == 0) {
                documents = null
            } else {
                // The size read here is used as the initial ArrayList capacity. The loop then
                // reads one presence flag, plus the object when present, for each of the size
                // entries.
                val size = parcel.readInt()
                documents = ArrayList(size)
                for (i in 0 until size) {
                    documents.add(if (parcel.readInt() == 0) null else Documents.CREATOR.createFromParcel(parcel))
                }
            }
            val timezone: String? = parcel.readString()
            val actualAmount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val source: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            // createStringArrayList returns null when a null list was written, so orderTestId
            // round-trips as either null or a list of strings.
            val orderTestId: ArrayList<String>? = parcel.createStringArrayList()
            val amountAfterDiscount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val offline: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val createdDateTime: String? = parcel.readString()
            val patientType: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val v: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            // Mirrors the supplementaryPaidTests write block: an outer flag, a count, then that
            // many items with no per-element flags.
            val supplementaryPaidTests: ArrayList<SupplementaryTestsItem>?
            if (parcel.readInt() == 0) {
                supplementaryPaidTests = null
            } else {
                val size = parcel.readInt()
                supplementaryPaidTests = ArrayList(size)
                for (i in 0 until size) {
                    supplementaryPaidTests.add(SupplementaryTestsItem.CREATOR.createFromParcel(parcel))
                }
            }
            // The flag is read as an int, and only then is the value read with readFloat, matching
            // writeFloat on the write side.
            val refundAmount: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
            val currency: String? = parcel.readString()
            // Each nested object is rebuilt through its class's CREATOR only when its flag is
            // non-zero, consuming exactly the data that its writeToParcel produced.
            val slotInfo: SlotInfo? = if (parcel.readInt() == 0) null else SlotInfo.CREATOR.createFromParcel(parcel)
            val discountInfo: DiscountInfo? = if (parcel.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(parcel)
            val address: Address? = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
            val vials: ArrayList<String>? = parcel.createStringArrayList()
            val paymentStatus: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val timezoneOffset: String? = parcel.readString()
            val isCouponSuccess: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isVipSlot: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val createdBy: String? = parcel.readString()
            val isHomeCollection: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isFranchise: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val patientId: String? = parcel.readString()
            val orderUniqueId: String? = parcel.readString()
            val paidAmount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val modifiedBy: String? = parcel.readString()
            val modifiedDateTime: String? = parcel.readString()
            val id: String? = parcel.readString()
            val orderId: String? = parcel.readString()
            val parentOrderId: String? = parcel.readString()
            val status: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val isCreditCustomer: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCghsCustomer: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPatientTypeValidated: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The arguments are positional and must follow the primary constructor's declaration
            // order. The local v fills the property V.
            return Data(isCashOnCollection, documents, timezone, actualAmount, source, orderTestId, amountAfterDiscount,
                offline, createdDateTime, patientType, v, supplementaryPaidTests, refundAmount, currency, slotInfo,
                discountInfo, address, vials, paymentStatus, timezoneOffset, isCouponSuccess, isVipSlot, createdBy,
                isHomeCollection, isFranchise, patientId, orderUniqueId, paidAmount, modifiedBy, modifiedDateTime, id,
                orderId, parentOrderId, status, isCreditCustomer, isCghsCustomer, isPatientTypeValidated)
        }

        /**
         * Supplies typed arrays of empty slots, which the Parcelable.Creator contract requires
         * when a Parcel reads an array of Data.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a public static field on Data itself, which is where the
    // Android Parcel machinery looks it up by reflection.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
