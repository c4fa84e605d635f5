/*
 * Carries a Gson-decoded payment response (a nested data value, a message and a status code) and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one field order and must change together. The nested value and
 * the status are each preceded by a 0/1 presence flag, while the message relies on the parcel's
 * own null handling for strings.
 */
package zalberen.com.zalberen.network.response.order.orderpayment

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelIntegerWriter
import textformat.StringAppender
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import textformat.StringBuilderFactory

data class OrderPaymentResponse(

        @SerializedName("data")
        val data: Data? = null,

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("status")
        val status: Int? = null
) : Parcelable {

    override fun toString(): String = StringAppender.appendAndBuild(StringBuilderFactory.create("OrderPaymentResponse(data=").append(data).append(", message=").append(message).append(", status="), status, ')')

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (this.data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.data.writeToParcel(parcel, i)
        }
        parcel.writeString(this.message)
        // A null status is written as a lone 0; otherwise the reader expects a nonzero flag and
        // then the value, so a status of 200 comes back as the Integer 200.
        if (this.status == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntegerWriter.write(parcel, 1, this.status)
        }
    }

    class Creator : Parcelable.Creator<OrderPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): OrderPaymentResponse {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order that writeToParcel wrote the fields.
            return OrderPaymentResponse(if (parcel.readInt() == 0) null else parcelableCreator<Data>().createFromParcel(parcel), parcel.readString(), if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()))
        }

        override fun newArray(i: Int): Array<OrderPaymentResponse?> {
            return arrayOfNulls<OrderPaymentResponse>(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaymentResponse> = Creator()
    }
}
