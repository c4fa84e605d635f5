/*
 * Carries one patient food record, parsed from JSON by Gson through the SerializedName keys, and
 * lets it move between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so both sides must change together. Strings are written directly, while the nullable
 * Ints and the item list each get a 1/0 presence marker in front.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import com.google.gson.annotations.SerializedName

data class WellnessPatientFoodItem(
    @field:SerializedName("date") val date: String? = null,
    @field:SerializedName("created_date_time") val createdDateTime: String? = null,
    @field:SerializedName("patient_id") val patientId: String? = null,
    @field:SerializedName("__v") val V: Int? = null,
    @field:SerializedName("modified_by") val modifiedBy: String? = null,
    @field:SerializedName("modified_date_time") val modifiedDateTime: String? = null,
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("glasses") val glasses: String? = null,
    @field:SerializedName("created_by") val createdBy: String? = null,
    @field:SerializedName("items") val items: List<ItemsItem>? = null,
    @field:SerializedName("status") val status: Int? = null
) : Parcelable {
    /**
     * Each read takes the next value in the stream, so these arguments follow writeToParcel
     * exactly; one extra or missing read shifts every later field.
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
            // The size read here is the items.size written after the marker, so an empty list
            // comes back as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<ItemsItem>(size).apply {
                // ItemsItem's own CREATOR rebuilds each element and must consume exactly what
                // item.writeToParcel wrote for it.
                repeat(size) { add(ItemsItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(createdDateTime)
        out.writeString(patientId)
        // This is the layout the constructor expects for V: 0 alone for null, or 1 followed by the
        // value.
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
                // Elements are written without null checks, which relies on the list's element
                // type being non-null.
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
                // The array comes back filled with nulls for the framework to fill in.
                return arrayOfNulls(size)
            }
        }
    }

}
