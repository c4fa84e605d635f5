/*
 * Carries a deposit amount and patient id as a Gson-serialized request body that can also pass
 * through an Android Parcel, so writeToParcel and createFromParcel must keep the same field order.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DepositAttributes(
    @field:SerializedName("amount") val amount: Float? = null,
    @field:SerializedName("patient_id") val patientId: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A 0/1 flag comes before the amount so that a null Float survives the round trip;
            // createFromParcel reads the flag first and reads the float only when the flag is
            // nonzero.
            if(amount==null) writeInt(0) else {
                writeInt(1)
                writeFloat(amount)
            }
            writeString(patientId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepositAttributes> {
        override fun createFromParcel(parcel: Parcel): DepositAttributes {
            return DepositAttributes(
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DepositAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
