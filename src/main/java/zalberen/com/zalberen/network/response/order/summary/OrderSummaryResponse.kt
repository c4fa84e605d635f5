/*
 * Wraps an order summary reply: a nested Data payload, a message and a numeric status. Each
 * optional member gets a presence flag, and Creator reads everything back in the write sequence.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderSummaryResponse (
        @field:SerializedName("data") val data: Data? = null,
        @field:SerializedName("message") val message: String? = null,
        @field:SerializedName("status") val status: Int? = null): Parcelable {

    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // The payload is written inline, so Data.CREATOR must consume exactly what
            // data.writeToParcel wrote, or message and status are read from the wrong position.
            data.writeToParcel(out, flags)
        }
        out.writeString(message)
        if (status == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(status)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderSummaryResponse> = Creator()
    }

    class Creator: Parcelable.Creator<OrderSummaryResponse> {
        
        override fun createFromParcel(parcel: Parcel): OrderSummaryResponse {
            // A 0 flag yields null for data or status; otherwise the bytes that follow are parsed.
            val data = OrderSummaryResponse(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
            return data
        }

        override fun newArray(size: Int): Array<OrderSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
