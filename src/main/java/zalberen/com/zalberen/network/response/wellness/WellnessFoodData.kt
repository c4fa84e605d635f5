/*
 * Holds one page of food items decoded by Gson from the result, size, count and page keys, and
 * lets that page travel through an Android Parcel. Each nullable field is written as a 0/1
 * presence flag followed by its value. CREATOR.createFromParcel reads the flags and values back in
 * exactly the same order, so the writer and reader must change together.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellnessFoodData(
    @SerializedName("result") val result: List<FoodItem>? = null,

    @SerializedName("size") val size: Int? = null,

    @SerializedName("count") val count: Int? = null,

    @SerializedName("page") val page: Int? = null
) : Parcelable {
    /**
     * Fields go out in the order result, size, count, page. For example, two items and a null size
     * write 1, 2, item, item, then 0 for size, then the count and page flags.
     */
    override fun writeToParcel(writer: Parcel, descriptor: Int) {
        if (result == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            // The element count comes before the items so the reader knows how many FoodItem
            // records to pull. The elements have no null flag of their own.
            writer.writeInt(result.size)
            val outerIter = result.iterator()
            while (outerIter.hasNext()) {
                outerIter.next().writeToParcel(writer, descriptor)
            }
        }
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

    companion object CREATOR : Parcelable.Creator<WellnessFoodData> {
        override fun createFromParcel(parcel: Parcel): WellnessFoodData {
            return WellnessFoodData(
                if (parcel.readInt() == 0) null else {
                    // Each element is rebuilt by FoodItem.CREATOR, which must consume exactly what
                    // FoodItem.writeToParcel wrote, or every later field is read from the wrong
                    // position.
                    val listSize = parcel.readInt()
                    val list = ArrayList<FoodItem>(listSize)
                    var index = 0
                    while (index != listSize) {
                        list.add(FoodItem.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<WellnessFoodData?> {
            return arrayOfNulls(size)
        }
    }
}
