package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import app.meta.JsonName

data class WellnessPatientFoodItem(
    @field:JsonName("date") val date: String? = null,
    @field:JsonName("created_date_time") val createdDateTime: String? = null,
    @field:JsonName("patient_id") val patientId: String? = null,
    @field:JsonName("__v") val V: Int? = null,
    @field:JsonName("modified_by") val modifiedBy: String? = null,
    @field:JsonName("modified_date_time") val modifiedDateTime: String? = null,
    @field:JsonName("_id") val id: String? = null,
    @field:JsonName("type") val type: String? = null,
    @field:JsonName("glasses") val glasses: String? = null,
    @field:JsonName("created_by") val createdBy: String? = null,
    @field:JsonName("items") val items: List<ItemsItem>? = null,
    @field:JsonName("status") val status: Int? = null
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<ItemsItem>(size).apply {
                // ItemsItem.CREATOR must read exactly what ItemsItem.writeToParcel writes, or
                // every later field is misread. An empty list (size 0) comes back empty, not null.
                repeat(size) { add(ItemsItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(createdDateTime)
        out.writeString(patientId)
        if (V == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(V)
        }
        out.writeString(modifiedBy)
        out.writeString(modifiedDateTime)
        out.writeString(id)
        out.writeString(type)
        out.writeString(glasses)
        out.writeString(createdBy)
        if (items == null) {
            out.writeInt(0)
        } else {
            // presence marker, then size, then the items without per-item markers
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(out, flags)
            }
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WellnessPatientFoodItem(" +
                "date=$date, " +
                "createdDateTime=$createdDateTime, " +
                "patientId=$patientId, " +
                "V=$V, " +
                "modifiedBy=$modifiedBy, " +
                "modifiedDateTime=$modifiedDateTime, " +
                "id=$id, " +
                "type=$type, " +
                "glasses=$glasses, " +
                "createdBy=$createdBy, " +
                "items=$items, " +
                "status=$status" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WellnessPatientFoodItem> {
            override fun createFromParcel(parcel: Parcel): WellnessPatientFoodItem {
                return WellnessPatientFoodItem(parcel)
            }

            override fun newArray(size: Int): Array<WellnessPatientFoodItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
