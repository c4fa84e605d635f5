/*
 * Carries discount details that Gson maps from snake_case JSON keys and that Android can pass
 * between components as a Parcelable. writeToParcel and createFromParcel must handle the fields in
 * the same sequence. The three nullable ints use a presence flag, and the seven strings are
 * written directly.
 */
package zalberen.com.zalberen.network.request.discount

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountInfo(
    @SerializedName("discount_id") var discountId: Int? = null,
    @SerializedName("employee_id") var employeeId: String? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("discount_type") var discountType: Int? = null,
    @SerializedName("discount_code") var discountCode: String? = null,
    @SerializedName("discount_percentage") var discountPercentage: String? = null,
    @SerializedName("invoice_account") var invoiceAccount: String? = null,
    @SerializedName("lpl_emp_id") var lplEmployeeId: String? = null,
    @SerializedName("relation_type") var relationType: String? = null
) : Parcelable {

    /**
     * Named CREATOR so the Android Parcelable framework can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<DiscountInfo> {
        // Nullable ints are read as a presence flag followed by the value
        override fun createFromParcel(parcel: Parcel): DiscountInfo {
            // Arguments are read in constructor order, which must match the write order in
            // writeToParcel, or values shift into the wrong fields.
            return DiscountInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscountInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if(discountId == null)( out.writeInt(0))else(discountId?.let { out.writeInt(1); out.writeInt(it) })
        out.writeString(employeeId)
        if(age == null)( out.writeInt(0))else(age?.let { out.writeInt(1); out.writeInt(it) })
        out.writeString(amount)
        if(discountType == null)( out.writeInt(0))else(discountType?.let { out.writeInt(1); out.writeInt(it) })
        out.writeString(discountCode)
        out.writeString(discountPercentage)
        out.writeString(invoiceAccount)
        out.writeString(lplEmployeeId)
        out.writeString(relationType)

    }

}
