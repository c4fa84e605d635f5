/*
 * Holds one order record from the order-history response and makes it both Gson-readable and
 * Parcelable. Gson fills the properties by their SerializedName keys. writeToParcel writes every
 * property in declaration order, and the private Parcel constructor reads them back in exactly
 * that order. CREATOR is how the Parcel machinery reaches that constructor. Nullable non-String
 * values are framed by an int flag (0 for null, 1 followed by the value), while Strings and the
 * trailing string list rely on Parcel's own null encoding. DiffCallBack lets list adapters diff
 * OrderItem lists by plain data-class equality.
 */
package zalberen.com.zalberen.network.response.order.history

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.request.order.create.RsrInfo
import zalberen.com.zalberen.network.request.order.update.DoctorInfo
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.summary.WalletInfo
import zalberen.com.zalberen.network.response.order.update.CouponInfo
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.wallet.WalletMyCashInfo
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson leaves a property at its default when its key is absent. Several property names differ from
 * their JSON keys: isEMIOrder reads edit_disable, isShowVisitCharges reads show_slot_visit,
 * labItem reads center_details, isWalletPromoCashSuccess reads is_wallet_success,
 * collectedPhleboService reads collected_by_service_type and orderAddress reads address.
 * orderPhleboType has no SerializedName, so Gson matches it by its field name. The var properties
 * can be changed after parsing, and they still take part in equals, hashCode and copy.
 */
data class OrderItem(

    @SerializedName("slot_info")
    val slotInfo: SlotInfo? = null,

    @SerializedName("discount_info")
    val discountInfo: DiscountInfo? = null,

    @SerializedName("coupon_info")
    val couponInfo: CouponInfo? = null,

    @SerializedName("patient_unique_id")
    val patientUniqueId: String? = null,

    @SerializedName("is_cash_on_collection")
    val isCashOnCollection: Boolean? = null,

    @SerializedName("payment_status")
    val paymentStatus: Int? = null,

    @SerializedName("actual_amount")
    val actualAmount: Float? = null,

    @SerializedName("home_collection_charges")
    val homeCollectionCharges: Float? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("collected_by")
    val collectedBy: String? = null,

    @SerializedName("created_by")
    val createdBy: String? = null,

    @SerializedName("amount_after_discount")
    var amountAfterDiscount: Float? = null,

    @SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @SerializedName("patient_id")
    var patientId: String? = null,

    @SerializedName("order_unique_id")
    val orderUniqueId: String? = null,

    @SerializedName("paid_amount")
    val paidAmount: Float? = null,

    @SerializedName("test_info")
    val testInfo: List<TestInfoItem>? = null,

    @SerializedName("refund_amount")
    val refundAmount: Float? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("doctor_info")
    val doctorInfo: DoctorInfo? = null,

    @SerializedName("task_type")
    val taskType: Int? = null,

    @SerializedName("patient_name")
    val patientName: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("middle_name")
    val middleName: String? = null,

    @SerializedName("lab_number")
    val labNumber: String? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("is_home_collection")
    val isHomeCollection: Boolean? = null,

    @SerializedName("is_lab_visit")
    val isLabVisit: Boolean? = null,

    @SerializedName("wallet_info")
    var walletInfo: WalletInfo? = null,

    @SerializedName("wallet_mycash_info")
    var walletMyCashInfo: WalletMyCashInfo? = null,

    @SerializedName("address")
    val orderAddress: Address? = null,

    @SerializedName("lab_code")
    val labCode: String? = null,

    @SerializedName("warehouse_code")
    val warehouseCode: String? = null,

    @SerializedName("lab_name")
    val labName: String? = null,

    @SerializedName("lab_address")
    val labAddress: String? = null,

    @SerializedName("parent_order_id")
    var parentOrderId: String? = null,

    @SerializedName("is_credit_customer")
    val isCreditCustomer: Boolean? = null,

    @SerializedName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @SerializedName("etr_info")
    val etrInfo: EtrInfo? = null,

    @SerializedName("is_wallet_mycash_success")
    var isWalletMyCashSuccess: Boolean? = null,
    @SerializedName("is_wallet_success")
    var isWalletPromoCashSuccess: Boolean? = null,

    @SerializedName("center_details")
    var labItem: LabItem? = null,

    @SerializedName("phlebo_rating")
    var phleboRating: String? = null,

    @SerializedName("phlebo_rating_comment")
    var phleboRatingComment: String? = null,

    @SerializedName("is_cghs_customer")
    val isCghsCustomer: Boolean? = null,

    @SerializedName("show_slot_visit")
    val isShowVisitCharges: Boolean? = null,

    @SerializedName("is_child_coupon_applied")
    val isChildCouponApplied: Boolean? = null,

    @SerializedName("rsr_info")
    var rsrInfo: RsrInfo? = null,

    @SerializedName("collected_by_service_type")
    val collectedPhleboService: List<Int?>? = null,

    @SerializedName("edit_disable")
    val isEMIOrder: Boolean? = false,

    @SerializedName("gender")
    val gender: Int? = null,

    @SerializedName("dob")
    val dob: String? = null,

    @SerializedName("order_type_description")
    val orderTypeDescription: String? = null,

    var orderPhleboType: List<String>? = null,
) : Parcelable {
    // Reads fields in the same sequence writeToParcel wrote them, so adding, removing or
    // reordering a property means editing both places at the same position, or every later read is
    // shifted. Each takeIf consumes the presence int first: on 0 it yields null and reads nothing
    // more, otherwise the let block reads the value. For example, actualAmount = 12.5 was written
    // as int 1 then float 12.5, while null was written as a lone 0. Values are passed explicitly
    // here, so constructor defaults are never applied on this path.
    private constructor(parcel: Parcel) : this(
        slotInfo = parcel.takeIf { it.readInt() != 0 }?.let { SlotInfo.CREATOR.createFromParcel(it) },
        discountInfo = parcel.takeIf { it.readInt() != 0 }?.let { DiscountInfo.CREATOR.createFromParcel(it) },
        couponInfo = parcel.takeIf { it.readInt() != 0 }?.let { CouponInfo.CREATOR.createFromParcel(it) },
        patientUniqueId = parcel.readString(),
        isCashOnCollection = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        paymentStatus = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() },
        actualAmount = parcel.takeIf { it.readInt() != 0 }?.let { it.readFloat() },
        homeCollectionCharges = parcel.takeIf { it.readInt() != 0 }?.let { it.readFloat() },
        lastName = parcel.readString(),
        collectedBy = parcel.readString(),
        createdBy = parcel.readString(),
        amountAfterDiscount = parcel.takeIf { it.readInt() != 0 }?.let { it.readFloat() },
        createdDateTime = parcel.readString(),
        patientId = parcel.readString(),
        orderUniqueId = parcel.readString(),
        paidAmount = parcel.takeIf { it.readInt() != 0 }?.let { it.readFloat() },
        testInfo = parcel.takeIf { it.readInt() != 0 }?.let { parcel1 ->
            ArrayList<TestInfoItem>().apply {
                // After the presence flag, the writer stored the element count and then each
                // element's own fields with no per-element flag. So this loop reads exactly that
                // many TestInfoItem records, and a count of 0 gives an empty list rather than
                // null.
                repeat(times = parcel1.readInt()) {
                    // parcelableCreator looks up TestInfoItem's CREATOR, so the element layout is
                    // whatever TestInfoItem's writeToParcel and creator agree on.
                    add(element = parcelableCreator<TestInfoItem>().createFromParcel(parcel1))
                }
            }
        },
        refundAmount = parcel.takeIf { it.readInt() != 0 }?.let { it.readFloat() },
        phoneNumber = parcel.readString(),
        id = parcel.readString(),
        doctorInfo = parcel.takeIf { it.readInt() != 0 }?.let { DoctorInfo.CREATOR.createFromParcel(it) },
        taskType = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() },
        patientName = parcel.readString(),
        firstName = parcel.readString(),
        middleName = parcel.readString(),
        labNumber = parcel.readString(),
        status = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() },
        isHomeCollection = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        isLabVisit = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        walletInfo = parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<WalletInfo>().createFromParcel(it) },
        walletMyCashInfo = parcel.takeIf { it.readInt() != 0 }?.let { WalletMyCashInfo.CREATOR.createFromParcel(it) },
        orderAddress = parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<Address>().createFromParcel(it) },
        labCode = parcel.readString(),
        warehouseCode = parcel.readString(),
        labName = parcel.readString(),
        labAddress = parcel.readString(),
        parentOrderId = parcel.readString(),
        isCreditCustomer = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        isPatientTypeValidated = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        etrInfo = parcel.takeIf { it.readInt() != 0 }?.let { EtrInfo.CREATOR.createFromParcel(it) },
        isWalletMyCashSuccess = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        isWalletPromoCashSuccess = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        labItem = parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<LabItem>().createFromParcel(it) },
        phleboRating = parcel.readString(),
        phleboRatingComment = parcel.readString(),
        isCghsCustomer = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        isShowVisitCharges = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        isChildCouponApplied = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        rsrInfo = parcel.takeIf { it.readInt() != 0 }?.let { RsrInfo.CREATOR.createFromParcel(it) },
        collectedPhleboService = parcel.takeIf { it.readInt() != 0 }?.let { parcel1 ->
            ArrayList<Int?>().apply {
                // Unlike testInfo, each element here carries its own flag. For example, [3, null]
                // is written as 1, 2, 1, 3, 0: list present, two elements, flag 1 then 3, flag 0.
                // This loop rebuilds it as [3, null].
                repeat(times = parcel1.readInt()) {
                    add(
                        when (parcel1.readInt()) {
                            // A 0 flag marks a null element with no value following, and any other
                            // flag means the next int is the element.
                            0 -> null
                            else -> parcel1.readInt()
                        }
                    )
                }
            }
        },
        isEMIOrder = parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        gender = parcel.takeIf { it.readInt() != 0 }?.readInt(),
        dob = parcel.readString(),
        orderTypeDescription = parcel.readString(),
        orderPhleboType = parcel.createStringArrayList(),
    )

    // Mirrors the private constructor field by field. The flags argument is passed unchanged to
    // every nested writeToParcel call.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested Parcelable objects get a presence int and then write their own fields inline. The
        // matching read calls the same class's creator, so that class's write and read must also
        // stay in step.
        slotInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        discountInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        couponInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        // Strings are written without a presence flag because writeString encodes null itself and
        // readString returns it as null.
        parcel.writeString(patientUniqueId)
        // Boolean? takes two ints when present and one when null. For example, false becomes 1, 0,
        // true becomes 1, 1, and null becomes 0. The reader treats any nonzero second int as true.
        isCashOnCollection.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        // The separate flag is what lets a real paymentStatus of 0 survive the round trip instead
        // of being mistaken for null.
        paymentStatus.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(value)
                }
            }
        }
        // Floats use writeFloat after the flag, matching readFloat in the constructor.
        actualAmount.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeFloat(value)
                }
            }
        }
        homeCollectionCharges.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeFloat(value)
                }
            }
        }
        parcel.writeString(lastName)
        parcel.writeString(collectedBy)
        parcel.writeString(createdBy)
        // amountAfterDiscount is a var, so the value written is whatever it holds at parcel time,
        // not necessarily what Gson parsed.
        amountAfterDiscount.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeFloat(value)
                }
            }
        }
        parcel.writeString(createdDateTime)
        parcel.writeString(patientId)
        parcel.writeString(orderUniqueId)
        paidAmount.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeFloat(value)
                }
            }
        }
        // The layout is flag, then size, then each element's fields back to back. The reader's
        // repeat loop depends on the size coming before the elements.
        testInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(value.size)
                    value.forEach {
                        // Elements are written directly with no null marker, which matches the
                        // list's non-null element type.
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        refundAmount.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeFloat(value)
                }
            }
        }
        parcel.writeString(phoneNumber)
        parcel.writeString(id)
        // doctorInfo uses the same flag-then-inline-object layout as slotInfo, read back through
        // DoctorInfo.CREATOR.
        doctorInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        taskType.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(value)
                }
            }
        }
        parcel.writeString(patientName)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(labNumber)
        // status is a var, so a status changed after parsing is carried through the parcel.
        status.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(value)
                }
            }
        }
        isHomeCollection.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        isLabVisit.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        // The reader rebuilds walletInfo through parcelableCreator<WalletInfo>() rather than a
        // direct CREATOR reference. Either way, it relies on WalletInfo's own writeToParcel and
        // creator matching.
        walletInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        walletMyCashInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        // The address is read back through parcelableCreator<Address>(), so Address's own layout
        // follows this flag.
        orderAddress.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(labCode)
        parcel.writeString(warehouseCode)
        parcel.writeString(labName)
        parcel.writeString(labAddress)
        // parentOrderId is a var, so its current value is written like any other string.
        parcel.writeString(parentOrderId)
        isCreditCustomer.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        isPatientTypeValidated.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        etrInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        isWalletMyCashSuccess.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        isWalletPromoCashSuccess.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        // labItem, filled from the center_details key, is written inline after its flag and read
        // back through parcelableCreator<LabItem>().
        labItem.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(phleboRating)
        parcel.writeString(phleboRatingComment)
        isCghsCustomer.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        isShowVisitCharges.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        isChildCouponApplied.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        rsrInfo.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        // Each element gets its own 0/1 flag because the list type allows null entries, unlike
        // testInfo.
        collectedPhleboService.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(value.size)
                    value.forEach {
                        when (it) {
                            null -> parcel.writeInt(0)
                            else -> {
                                parcel.writeInt(1)
                                parcel.writeInt(it)
                            }
                        }
                    }
                }
            }
        }
        // Although the property defaults to false, a null here is written as 0 and comes back as
        // null, because the constructor passes the read value explicitly.
        isEMIOrder.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (value) 1 else 0)
                }
            }
        }
        // gender is read back with a direct ?.readInt() on the flagged parcel, which consumes the
        // same two ints as the let form used elsewhere.
        gender.also { value ->
            when (value) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(value)
                }
            }
        }
        parcel.writeString(dob)
        parcel.writeString(orderTypeDescription)
        // writeStringList stores a length (−1 for a null list) followed by the strings, and
        // createStringArrayList returns null for −1. This must stay the last write, because it is
        // the last read.
        parcel.writeStringList(orderPhleboType)
    }

    // Returning 0 declares no special contents such as file descriptors for this object.
    override fun describeContents(): Int = 0

    // Both callbacks use data-class equality, which compares every constructor property, including
    // the var ones. So when any field differs, such as an updated status, areItemsTheSame is
    // false, and DiffUtil treats the entry as a removal plus an insertion rather than a change to
    // the same item.
    object DiffCallBack : DiffUtil.ItemCallback<OrderItem>() {

        /**
         * Identity is decided by full equality here, not by an id field such as id or
         * orderUniqueId.
         */
        override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
            return oldItem == newItem
        }

        /**
         * This is only consulted when areItemsTheSame is true, and it uses the same test, so in
         * that case it always returns true.
         */
        override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
            return oldItem == newItem
        }

    }

    // @JvmField exposes CREATOR as a public static field on OrderItem, which is where Android's
    // Parcel code and kotlinx.parcelize's parcelableCreator look for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> =
            object : Parcelable.Creator<OrderItem> {
                // This delegates to the private constructor, which must consume exactly the bytes
                // writeToParcel produced.
                override fun createFromParcel(parcel: Parcel): OrderItem {
                    return OrderItem(parcel)
                }

                // This returns an array of the requested size with every slot null, for callers
                // that unparcel arrays of OrderItem.
                override fun newArray(size: Int): Array<OrderItem?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
