/*
 * Holds the fields needed to create a PhonePe payment. Gson writes and reads them under the
 * snake_case JSON keys in the annotations. As a Parcelable, the same object can be passed between
 * Android components. The secondary constructor and writeToParcel must handle the six strings in
 * the same order.
 */
package zalberen.com.zalberen.network.request.payment.phonepe.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhonePeCreateAttributes(
    @field:SerializedName("amount") var amount: String? = null,
    @field:SerializedName("phone") var phone: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("order_id") var orderId: String? = null,
    @field:SerializedName("email") var email: String? = null
) : Parcelable {

    /**
     * Reads the strings back in the order writeToParcel wrote them. Reordering either side
     * silently swaps values; for example, amount would come back in phone. A null string comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(message)
        parcel.writeString(orderId)
        parcel.writeString(email)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds parcels through a static field named CREATOR, and a companion object named
     * CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<PhonePeCreateAttributes> {
        override fun createFromParcel(parcel: Parcel): PhonePeCreateAttributes {
            return PhonePeCreateAttributes(parcel)
        }

        override fun newArray(size: Int): Array<PhonePeCreateAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
