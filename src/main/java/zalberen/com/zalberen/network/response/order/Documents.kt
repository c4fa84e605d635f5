/*
 * Groups document lists by category: doctor, corporate, lpl_employee, senior_citizen, ctl and
 * others. Gson parses each list from its JSON key, and both a list and its items may be null.
 * writeToParcel emits the six lists in a fixed order, and the private Parcel constructor reads
 * them back in that same order, so adding or reordering a field means changing both together.
 * DocumentItem's own writeToParcel and CREATOR handle each element.
 */
package zalberen.com.zalberen.network.response.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.patient.search.DocumentItem

data class Documents(
    @SerializedName("doctor")
    val doctor: List<DocumentItem?>? = null,
    @SerializedName("corporate")
    val corporate: List<DocumentItem?>? = null,
    @SerializedName("lpl_employee")
    val lplEmployee: List<DocumentItem?>? = null,
    @SerializedName("senior_citizen")
    val seniorCitizen: List<DocumentItem?>? = null,
    @SerializedName("ctl")
    val ctl: List<DocumentItem?>? = null,
    @SerializedName("others")
    val others: List<DocumentItem?>? = null
) : Parcelable {
    /**
     * Each list starts with a presence flag, and 0 yields null. Otherwise createTypedArrayList
     * reads the size and, for each element, a flag that gives null on 0 or a DocumentItem from
     * DocumentItem.CREATOR. For example, the list [a, null] arrives as 1, 2, 1, a's fields, 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else parcel.createTypedArrayList(DocumentItem.CREATOR)
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.createTypedArrayList(DocumentItem.CREATOR)
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.createTypedArrayList(DocumentItem.CREATOR)
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.createTypedArrayList(DocumentItem.CREATOR)
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.createTypedArrayList(DocumentItem.CREATOR)
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.createTypedArrayList(DocumentItem.CREATOR)
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list: presence flag, size, then a presence flag per item followed by the item
        val doctorWriteFlag = if (doctor == null) 0 else 1
        parcel.writeInt(doctorWriteFlag)
        if (doctor != null) {
            parcel.writeInt(doctor.size)
            for (item in doctor) {
                // Null entries are kept as a 0 flag so the written size still matches the number
                // of elements the reader expects.
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        // The remaining five lists repeat the doctor layout, in declaration order.
        val corporateWriteFlag = if (corporate == null) 0 else 1
        parcel.writeInt(corporateWriteFlag)
        if (corporate != null) {
            parcel.writeInt(corporate.size)
            for (item in corporate) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        val lplWriteFlag = if (lplEmployee == null) 0 else 1
        parcel.writeInt(lplWriteFlag)
        if (lplEmployee != null) {
            parcel.writeInt(lplEmployee.size)
            for (item in lplEmployee) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        val seniorWriteFlag = if (seniorCitizen == null) 0 else 1
        parcel.writeInt(seniorWriteFlag)
        if (seniorCitizen != null) {
            parcel.writeInt(seniorCitizen.size)
            for (item in seniorCitizen) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        val ctlWriteFlag = if (ctl == null) 0 else 1
        parcel.writeInt(ctlWriteFlag)
        if (ctl != null) {
            parcel.writeInt(ctl.size)
            for (item in ctl) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        val othersWriteFlag = if (others == null) 0 else 1
        parcel.writeInt(othersWriteFlag)
        if (others != null) {
            parcel.writeInt(others.size)
            for (item in others) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because it is named CREATOR, the companion object becomes the static CREATOR field Android
     * requires to rebuild Documents from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Documents> {
        override fun createFromParcel(parcel: Parcel): Documents {
            return Documents(parcel)
        }

        override fun newArray(size: Int): Array<Documents?> {
            return arrayOfNulls(size)
        }
    }
}
