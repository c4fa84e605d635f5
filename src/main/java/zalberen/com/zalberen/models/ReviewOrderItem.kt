/*
 * Models the sections of an order under review as a closed set of Parcelable items. Each item
 * wraps at most one payload and carries a numeric order. Every subclass hand-writes its parcel
 * format, and its CREATOR must read the fields back in exactly the same sequence. Most sections
 * write an int presence flag first (1 when the payload exists, 0 when it is null) and then the
 * payload's own parcel form; their readers check that flag before reading anything else. The order
 * field is never written, so a recreated item starts with its class default.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.upload.UploadDocumentData
import zalberen.com.zalberen.data.BillInfo
import zalberen.com.zalberen.data.OtherParamsData
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.update.CouponInfo
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Sealed, so a when over ReviewOrderItem can cover every section without an else branch; each
 * concrete subclass supplies its own CREATOR, as Android looks one up per class.
 */
sealed class ReviewOrderItem : Parcelable {

    /**
     * Mutable position number whose defaults run from 0 to 9, with CentreDetails and
     * HomeCollectionAddress both at 5; it is left out of every parcel.
     */
    abstract var order: Int

    /**
     * Holds the tests list; null and empty stay distinct across a parcel because the presence flag
     * is written separately from the size.
     */
    class TestsData(var testList: List<TestInfoItem>? = null) : ReviewOrderItem() {

        override var order: Int = 0

        /**
         * 0 declares no file descriptors in the parcelled contents; every subclass returns the
         * same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // presence flag, then the size and each item
            val testList = testList
            if (testList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Example: two tests write 1, then 2, then each item's fields in turn; an empty
                // list writes 1 and then 0.
                dest.writeInt(testList.size)
                for (item in testList) {
                    item.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TestsData> = object : Parcelable.Creator<TestsData> {
                override fun createFromParcel(`in`: Parcel): TestsData {
                    return TestsData().apply {
                        // Reads the flag first, mirroring writeToParcel; a 0 restores null, and
                        // any other value means a size follows.
                        testList = if (`in`.readInt() == 0) {
                            null
                        } else {
                            val size = `in`.readInt()
                            // Pre-sized to the written count; each item is rebuilt with the
                            // creator kotlinx.parcelize provides for TestInfoItem, in the order
                            // the items were written.
                            ArrayList<TestInfoItem>(size).apply {
                                repeat(size) { add(parcelableCreator<TestInfoItem>().createFromParcel(`in`)) }
                            }
                        }
                    }
                }

                // Framework hook for typed arrays; the slots start null and the caller fills them.
                override fun newArray(size: Int): Array<TestsData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wraps optional other-parameter data; the property is a val, so it is fixed after
     * construction.
     */
    class OtherParameterDetails(val otherParamsData: OtherParamsData? = null) : ReviewOrderItem() {

        override var order: Int = 1

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 1 then the payload when present, otherwise only 0; the creator below must
            // consume exactly these ints in the same order.
            otherParamsData?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OtherParameterDetails> =
                object : Parcelable.Creator<OtherParameterDetails> {
                    // takeIf keeps the flag only when it is 0, which gives an empty item; any
                    // other value falls through the elvis, and the payload is read next.
                    override fun createFromParcel(`in`: Parcel): OtherParameterDetails =
                        `in`.readInt()
                            .takeIf { it == 0 }
                            ?.let { OtherParameterDetails() }
                            ?: OtherParameterDetails(parcelableCreator<OtherParamsData>().createFromParcel(`in`))

                    override fun newArray(size: Int): Array<OtherParameterDetails?> =
                        arrayOfNulls(size)
                }
        }

    }

    /**
     * Wraps optional upload-document data using the same flag-then-payload format as
     * OtherParameterDetails.
     */
    class UploadDocumentDetails(val uploadDocumentData: UploadDocumentData? = null) : ReviewOrderItem() {

        override var order: Int = 2

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            uploadDocumentData?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UploadDocumentDetails> =
                object : Parcelable.Creator<UploadDocumentDetails> {
                    // A 0 flag yields UploadDocumentDetails() with null data; otherwise
                    // UploadDocumentData is read from the current parcel position.
                    override fun createFromParcel(`in`: Parcel): UploadDocumentDetails =
                        `in`.readInt()
                            .takeIf { it == 0 }
                            ?.let { UploadDocumentDetails() }
                            ?: UploadDocumentDetails(parcelableCreator<UploadDocumentData>().createFromParcel(`in`))

                    override fun newArray(size: Int): Array<UploadDocumentDetails?> =
                        arrayOfNulls(size)
                }
        }

    }

    /**
     * Wraps optional coupon info, parcelled as a flag followed by the coupon's own fields.
     */
    class CouponData(var couponInfo: CouponInfo? = null) : ReviewOrderItem() {

        override var order: Int = 3

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            couponInfo?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponData> = object : Parcelable.Creator<CouponData> {
                override fun createFromParcel(`in`: Parcel): CouponData {
                    // Uses CouponInfo's own CREATOR instead of the parcelize lookup; either way
                    // the payload is read right after the flag.
                    return `in`.readInt()
                        .takeIf { it == 0 }
                        ?.let { CouponData() }
                        ?: CouponData(
                            CouponInfo.CREATOR.createFromParcel(`in`)
                        )
                }

                override fun newArray(size: Int): Array<CouponData?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Wraps an optional patient, using the same flag-then-payload layout.
     */
    class PatientDetails(var patient: PatientItem? = null) : ReviewOrderItem() {

        override var order: Int = 4

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            patient?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PatientDetails> =
                object : Parcelable.Creator<PatientDetails> {
                    override fun createFromParcel(`in`: Parcel): PatientDetails {
                        // A 0 flag gives an empty PatientDetails; otherwise PatientItem.CREATOR
                        // reads the patient fields that writeToParcel placed after the 1.
                        return `in`.readInt()
                            .takeIf { it == 0 }
                            ?.let { PatientDetails() }
                            ?: PatientDetails(
                                PatientItem.CREATOR.createFromParcel(`in`)
                            )
                    }

                    override fun newArray(size: Int): Array<PatientDetails?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

    /**
     * Optional lab or centre choice; its default order of 5 matches the one in
     * HomeCollectionAddress.
     */
    class CentreDetails(var labItem: LabItem? = null) : ReviewOrderItem() {

        override var order: Int = 5

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            labItem?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CentreDetails> =
                object : Parcelable.Creator<CentreDetails> {
                    override fun createFromParcel(`in`: Parcel): CentreDetails {

                        // Same flag check as the other sections; the LabItem creator is resolved
                        // through parcelize only when the flag is not 0.
                        return `in`.readInt()
                            .takeIf { it == 0 }
                            ?.let { CentreDetails()}
                            ?: CentreDetails(
                                parcelableCreator<LabItem>().createFromParcel(`in`)
                            )
                    }

                    override fun newArray(size: Int): Array<CentreDetails?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

    /**
     * Optional saved address, parcelled like CentreDetails and sharing its default order of 5.
     */
    class HomeCollectionAddress(var address: UserSavedAddress? = null) : ReviewOrderItem() {

        override var order: Int = 5

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            address?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HomeCollectionAddress> =
                object : Parcelable.Creator<HomeCollectionAddress> {
                    override fun createFromParcel(`in`: Parcel): HomeCollectionAddress {
                        return `in`.readInt()
                            .takeIf { it == 0 }
                            ?.let { HomeCollectionAddress() }
                            ?: HomeCollectionAddress(
                                UserSavedAddress.CREATOR.createFromParcel(`in`)
                            )
                    }

                    override fun newArray(size: Int): Array<HomeCollectionAddress?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

    /**
     * Optional schedule slot, written as a flag followed by the SlotParcel's fields.
     */
    class ScheduleSlot(var scheduleSlot: SlotParcel? = null) : ReviewOrderItem() {
        override var order: Int = 6
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            scheduleSlot?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScheduleSlot> = object : Parcelable.Creator<ScheduleSlot> {
                override fun createFromParcel(parcel: Parcel): ScheduleSlot {
                    // Uses an if instead of takeIf, but the format is identical: 0 means null, and
                    // anything else means a SlotParcel follows.
                    val scheduleSlot = if (parcel.readInt() == 0) null else parcelableCreator<SlotParcel>().createFromParcel(parcel)
                    return ScheduleSlot(scheduleSlot)
                }

                override fun newArray(size: Int): Array<ScheduleSlot?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * The bill data is non-null, so no presence flag is written; the parcel holds only BillInfo's
     * own fields.
     */
    class BillDetails(val billDetails: BillInfo) : ReviewOrderItem() {
        override var order: Int = 7
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            billDetails.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BillDetails> = object : Parcelable.Creator<BillDetails> {
                override fun createFromParcel(parcel: Parcel): BillDetails {
                    // Reads BillInfo from the very start of this item's data, matching
                    // writeToParcel, which wrote nothing before it.
                    val scheduleSlot = BillInfo.CREATOR.createFromParcel(parcel)
                    return BillDetails(scheduleSlot)
                }

                override fun newArray(size: Int): Array<BillDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Free-text instruction; writeString and readString carry null themselves, so no separate flag
     * is needed.
     */
    class SpecialInstruction(var instruction: String? = null) : ReviewOrderItem() {
        override var order: Int = 8
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(instruction)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpecialInstruction> = object : Parcelable.Creator<SpecialInstruction> {
                override fun createFromParcel(parcel: Parcel): SpecialInstruction {
                    val instruction = parcel.readString()
                    return SpecialInstruction(instruction)
                }

                override fun newArray(size: Int): Array<SpecialInstruction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has no data of its own; its parcel form is a single placeholder int.
     */
    class AddOns() : ReviewOrderItem() {
        override var order: Int = 9
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 1, which the creator reads and discards, so both sides still advance the
            // parcel by one int.
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddOns> = object : Parcelable.Creator<AddOns> {
                override fun createFromParcel(parcel: Parcel): AddOns {
                    // Consumes the placeholder so the parcel position matches what writeToParcel
                    // advanced, then returns a fresh item.
                    parcel.readInt()
                    return AddOns()
                }

                override fun newArray(size: Int): Array<AddOns?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

}
