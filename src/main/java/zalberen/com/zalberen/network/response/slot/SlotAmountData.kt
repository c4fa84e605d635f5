/*
 * Holds two float amounts and three int fields that Gson fills from hc_charge, min_amount, id,
 * is_default and city_id, and is carried inside CitySlotResponse through a Parcel. Every field is
 * nullable, so each is written as an int flag and, only when present, its value. The creator reads
 * the five fields back in the same order and with the same types.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SlotAmountData(
        @SerializedName("hc_charge")
        val hcCharge: Float? = null,

        @SerializedName("min_amount")
        val minAmount: Float? = null,

        @SerializedName("id")
        val id: Int? = null,

        @SerializedName("is_default")
        val isDefault: Int? = null,

        @SerializedName("city_id")
        val cityId: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotAmountData> = object : Parcelable.Creator<SlotAmountData> {
            // Each lambda reads one flag and reads a value only when that flag is nonzero. The
            // floats must be read with readFloat because they were written with writeFloat.
            override fun createFromParcel(parcel: Parcel): SlotAmountData = SlotAmountData(
                {if (parcel.readInt() == 0) null else parcel.readFloat()} () ,
                {if (parcel.readInt() == 0) null else parcel.readFloat()} () ,
                {if (parcel.readInt() == 0) null else parcel.readInt()} () ,
                {if (parcel.readInt() == 0) null else parcel.readInt()} () ,
                {if (parcel.readInt() == 0) null else parcel.readInt()} ()
            )
            override fun newArray(size: Int): Array<SlotAmountData?> = Array(size, {null})

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        
        // With hcCharge 50.0 and minAmount null, the Parcel gets 1, 50.0 and then 0, so the flag
        // for id is read right after that 0.
        if (hcCharge == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeFloat(hcCharge)}

        if (minAmount == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeFloat(minAmount)}

        if (id == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(id)}

        if (isDefault == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(isDefault)}

        if (cityId == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(cityId)}
    }
}
