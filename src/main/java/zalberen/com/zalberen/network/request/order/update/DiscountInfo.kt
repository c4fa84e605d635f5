/*
 * Holds an order update's discount details, with each property mapped to a JSON key through Gson's
 * SerializedName. It also implements Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel rely on the same fixed field order, and nullable ints
 * carry a presence flag ahead of their value.
 */
package zalberen.com.zalberen.network.request.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountInfo(
        @SerializedName("amount")
        val amount: String? = null,
        @SerializedName("discount_code")
        val discountCode: String? = null,
        @SerializedName("invoice_account")
        val invoiceAccount: String? = null,
        @SerializedName("discount_percentage")
        val discountPercentage: String? = null,
        @SerializedName("discount_type")
        val discountType: Int? = null,
        @SerializedName("discount_id")
        var discountId: Int? = null,
        @SerializedName("employee_id")
        var employeeId: String? = null,
        @SerializedName("age")
        var age: Int? = null,
        @SerializedName("lpl_emp_id")
        var lplEmployeeId: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order because createFromParcel reads them back by position,
     * so adding or reordering a property means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(discountCode)
        out.writeString(invoiceAccount)
        out.writeString(discountPercentage)
        // Nullable ints are written as a presence flag (0 or 1) followed by the value
        val discountType = this.discountType
        // For example, a discountType of 5 writes 1 and then 5, while null writes only 0, so the
        // reader reads one int in that case.
        if (discountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discountType)
        }
        val discountId = this.discountId
        if (discountId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discountId)
        }
        out.writeString(employeeId)
        val age = this.age
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }
        out.writeString(lplEmployeeId)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountInfo> {
        override fun createFromParcel(parcel: Parcel): DiscountInfo {
            // Kotlin evaluates the arguments left to right, which keeps the reads in write order.
            // For each nullable int, the flag is read first, and the value is read only when the
            // flag is not 0.
            return DiscountInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        /**
         * Creates the null-filled array that the Parcelable framework asks for.
         */
        override fun newArray(size: Int): Array<DiscountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
