/*
 * Holds one page of patient food items decoded by Gson and parcels it in the same flag-then-value
 * layout as the food page, which CREATOR reads back in identical order. Unlike that page, the list
 * here may contain null entries, so every element gets its own 0/1 flag ahead of its fields.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellnessPatientData(
    @SerializedName("result") val result: List<WellnessPatientFoodItem?>? = null,

    @SerializedName("size") val size: Int? = null,

    @SerializedName("count") val count: Int? = null,

    @SerializedName("page") val page: Int? = null
) : Parcelable {
    override fun writeToParcel(writer: Parcel, descriptor: Int) {
        if (result == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            // The size counts every slot, including null ones. For example, [a, null] writes 2,
            // then 1 and a's fields, then a lone 0.
            writer.writeInt(result.size)
            val outerIter = result.iterator()
            while (outerIter.hasNext()) {
                val currentItem = outerIter.next()
                if (currentItem == null) {
                    writer.writeInt(0)
                } else {
                    writer.writeInt(1)
                    currentItem.writeToParcel(writer, descriptor)
                }
            }
        }
        // The three paging integers follow the list, each as a flag and then a value, and are read
        // back in this same order.
        if (size == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            writer.writeInt(size)
        }
        if (count == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            writer.writeInt(count)
        }
        if (page == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            writer.writeInt(page)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WellnessPatientData> {
        override fun createFromParcel(parcel: Parcel): WellnessPatientData {
            return WellnessPatientData(
                if (parcel.readInt() == 0) null else {
                    val listSize = parcel.readInt()
                    val list = ArrayList<WellnessPatientFoodItem?>(listSize)
                    var index = 0
                    while (index != listSize) {
                        // Each slot's flag is read first. A 0 yields a null entry without
                        // consuming any item fields, so the number of slots matches what was
                        // written.
                        list.add(if (parcel.readInt() == 0) null else WellnessPatientFoodItem.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<WellnessPatientData?> {
            return arrayOfNulls(size)
        }
    }
}
