/*
 * Models the stages of an order's tracking timeline as a closed set of Parcelable items, each with
 * a date and time plus data specific to its stage. Each subclass writes its fields to a Parcel in
 * a fixed order, and its companion CREATOR reads them back in that same order, so the two must
 * always change together. Nullable fields that are not strings are written as a presence flag
 * followed by the value, while strings rely on Parcel's own null handling.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.network.response.order.update.SlotInfo

/**
 * The base holds only date and time and leaves describeContents and writeToParcel to each
 * subclass, so a new stage must supply both plus its own CREATOR.
 */
sealed class TrackOrderItem(
    open var date: String?,
    open var time: String?
) : Parcelable {

/**
 * Booking stage, parcelled as exactly two strings: date, then time.
 */
class OrderBookingInfo(
            override var date: String?,
            override var time: String?
        ) : TrackOrderItem(date, time) {
            /**
             * Zero means the parcel carries no file descriptors; every subclass returns the same.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(writeValue: Parcel, flag: Int) {
                writeValue.writeString(date)
                writeValue.writeString(time)
            }

            companion object CREATOR : Parcelable.Creator<OrderBookingInfo> {
                /**
                 * Reads the two strings back in the order writeToParcel wrote them, so the first
                 * becomes date and the second becomes time.
                 */
                override fun createFromParcel(parcel: Parcel): OrderBookingInfo {
                    return OrderBookingInfo(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<OrderBookingInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Confirmation stage. fromTime is passed up as the base time at construction, so the
         * inherited time starts as that value; endTime, slotInfo and isLabVisit exist only here.
         */
        class OrderConfirmInfo(
            override var date: String?,
            var fromTime: String?,
            var endTime:String?,
            var slotInfo: SlotInfo?=null,
            var isLabVisit: Boolean?=null
        ) : TrackOrderItem(date, fromTime) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(writeValue: Parcel, flag: Int) {
                writeValue.writeString(date)
                writeValue.writeString(fromTime)
                writeValue.writeString(endTime)
                // A 0 means null and nothing follows; a 1 means a SlotInfo follows. SlotInfo's
                // CREATOR must consume exactly what its writeToParcel writes, or every field read
                // after it shifts.
                writeValue.writeInt(if(slotInfo==null) 0 else 1)
                if(slotInfo!=null) {
                    slotInfo!!.writeToParcel(writeValue, flag)
                }
                // A nullable Boolean takes up to two ints: null writes a single 0, false writes 1
                // then 0, and true writes 1 then 1.
                writeValue.writeInt(if(isLabVisit==null) 0 else 1)
                if(isLabVisit!=null) {
                    writeValue.writeInt(if(isLabVisit!!) 1 else 0)
                }

            }

            companion object CREATOR : Parcelable.Creator<OrderConfirmInfo> {
                override fun createFromParcel(parcel: Parcel): OrderConfirmInfo {
                    // Reads in write order: three strings, then two flags, where each flag decides
                    // whether the value after it is read at all.
                    return OrderConfirmInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if(parcel.readInt()==0) null else SlotInfo.CREATOR.createFromParcel(parcel),
                        if(parcel.readInt()==0) null else {
                            // Reached only when the flag was nonzero; any nonzero second int
                            // becomes true, so a written 1 then 0 gives false.
                            parcel.readInt()!=0
                        }

                    )
                }

                override fun newArray(size: Int): Array<OrderConfirmInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reports stage. reportsAvailable cannot be null, so it is stored as a single 1 or 0 with
         * no presence flag.
         */
        class ReportsAvailable(
            override var date: String?,
            override var time: String?,
            val reportsAvailable: Boolean
        ) : TrackOrderItem(date, time) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(writeValue: Parcel, flag: Int) {
                writeValue.writeString(date)
                writeValue.writeString(time)
                writeValue.writeInt(if(reportsAvailable) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<ReportsAvailable> {
                override fun createFromParcel(parcel: Parcel): ReportsAvailable {
                    // The final int maps back through != 0, so 1 gives true and 0 gives false.
                    return ReportsAvailable(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()!=0
                    )
                }

                override fun newArray(size: Int): Array<ReportsAvailable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Assignment stage with optional phleboName and pendingAmount strings and a phleboTrack
         * flag that defaults to false; date and time are still required arguments.
         */
        class PhleboAssignedInfo(
            override var date: String?,
            override var time: String?,
            var phleboName: String? = null,
            val pendingAmount: String? = null,
            val phleboTrack : Boolean = false
        ) : TrackOrderItem(date, time) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(writeValue: Parcel, flag: Int) {
                writeValue.writeString(date)
                writeValue.writeString(time)
                writeValue.writeString(phleboName)
                writeValue.writeString(pendingAmount)
                // phleboTrack is written last, so createFromParcel must read it after all four
                // strings.
                writeValue.writeInt(if(phleboTrack) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<PhleboAssignedInfo> {
                override fun createFromParcel(parcel: Parcel): PhleboAssignedInfo {
                    return PhleboAssignedInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()!=0
                    )
                }

                override fun newArray(size: Int): Array<PhleboAssignedInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Collection stage, using the same two-string layout as OrderBookingInfo.
         */
        class SampleCollectedInfo(
            override var date: String?,
            override var time: String?
        ) : TrackOrderItem(date, time) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(writeValue: Parcel, flag: Int) {
                writeValue.writeString(date)
                writeValue.writeString(time)
            }

            companion object CREATOR : Parcelable.Creator<SampleCollectedInfo> {
                override fun createFromParcel(parcel: Parcel): SampleCollectedInfo {
                    return SampleCollectedInfo(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SampleCollectedInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Submission stage, using the same two-string layout; only the concrete class and its
         * CREATOR tell it apart from the other date-and-time stages.
         */
        class SampleSubmittedInfo(
            override var date: String?,
            override var time: String?
        ) : TrackOrderItem(date, time) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(writeValue: Parcel, flag: Int) {
                writeValue.writeString(date)
                writeValue.writeString(time)
            }

            companion object CREATOR : Parcelable.Creator<SampleSubmittedInfo> {
                override fun createFromParcel(parcel: Parcel): SampleSubmittedInfo {
                    return SampleSubmittedInfo(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SampleSubmittedInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
}
