/*
 * Carries the invoice status flags and creation time from the order summary JSON and copies them
 * into and out of a Parcel in a fixed order.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Invoice (
        @field:SerializedName("is_generated") val isGenerated: Boolean = false,
        @field:SerializedName("is_sms_send") val isSmsSend: Boolean = false,
        @field:SerializedName("is_email_send") val isEmailSend: Boolean = false,
        @field:SerializedName("created_date_time") val createdDateTime: String? = null): Parcelable {

    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the read side treats any nonzero value as true.
        out.writeInt(if (isGenerated) 1 else 0)
        out.writeInt(if (isSmsSend) 1 else 0)
        out.writeInt(if (isEmailSend) 1 else 0)
        out.writeString(createdDateTime)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Invoice> = Creator()
    }

    class Creator: Parcelable.Creator<Invoice> {
        
        override fun createFromParcel(parcel: Parcel): Invoice {
            // The flags are read as isGenerated, isSmsSend, then isEmailSend, followed by the
            // nullable date; swapping two writes would silently swap flags.
            val data = Invoice(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString())
            return data
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }
}
