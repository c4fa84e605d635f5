/*
 * Holds one food entry as parsed from JSON by Gson and lets it be passed through an Android
 * Parcel. The first eighteen properties map JSON keys through @SerializedName, and the last three
 * carry local state with defaults. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, because a Parcel is read back purely by position. Nullable Int and
 * Boolean values are written as a presence flag (0 or 1) and then the value only when the flag is
 * 1.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every JSON-mapped property is nullable and defaults to null, so a missing key leaves the value
 * null. servingCount defaults to 1 and isAdded defaults to false.
 */
data class FoodItem(
    @SerializedName("fiber") val fiber: String? = null,
    @SerializedName("carbs") val carbs: String? = null,
    @SerializedName("calories") val calories: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("created_by") val createdBy: String? = null,
    @SerializedName("serving") val serving: String? = null,
    @SerializedName("created_date_time") val createdDateTime: String? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("unit_type") val unitType: String? = null,
    @SerializedName("fats") val fats: String? = null,
    @SerializedName("proteins") val proteins: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("modified_by") val modifiedBy: String? = null,
    @SerializedName("modified_date_time") val modifiedDateTime: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("wellness_food_item_id") val wellnessFoodItemId: String? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean? = null,
    var servingCount: Int = 1,
    var isAdded: Boolean = false,
    var isDelete: Boolean? = null
) : Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<FoodItem> {
            override fun createFromParcel(parcel: Parcel): FoodItem {
                // Kotlin evaluates the arguments left to right, so the reads follow the write
                // order exactly. In each "if (parcel.readInt() == 0) null else parcel.readInt()",
                // the first read is the flag and the second is the value. For example, id = 42 is
                // written as 1, 42, and reading gives flag 1 and then 42.
                return FoodItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // The array starts with every slot set to null.
            override fun newArray(size: Int): Array<FoodItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fiber)
        parcel.writeString(carbs)
        parcel.writeString(calories)
        parcel.writeString(type)
        parcel.writeString(createdBy)
        parcel.writeString(serving)
        parcel.writeString(createdDateTime)
        parcel.writeString(unit)
        parcel.writeString(unitType)
        parcel.writeString(fats)
        parcel.writeString(proteins)
        parcel.writeString(name)
        parcel.writeString(modifiedBy)
        parcel.writeString(modifiedDateTime)
        // Writing the flag 0 with no value keeps null distinct from 0. Dropping the flag would
        // shift every later read.
        if(id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if(status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(wellnessFoodItemId)
        // isDeleted becomes flag 1 followed by 0 or 1. When read back, any nonzero value means
        // true.
        if(isDeleted == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(isDeleted == false) 0 else 1)
        }
        // servingCount and isAdded are non-null, so they are written with no presence flag. The
        // reader must not expect one.
        parcel.writeInt(servingCount)
        parcel.writeInt(if(isAdded == false) 0 else 1)
        if(isDelete == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(isDelete == false) 0 else 1)
        }
    }

    /**
     * A return of 0 means the object carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
