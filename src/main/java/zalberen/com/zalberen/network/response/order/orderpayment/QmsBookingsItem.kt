/*
 * Holds one queue booking as five optional strings, filled by Gson from the JSON keys below and
 * passed between Android components as a Parcelable. Every field is written and read as a plain
 * parcel string in declaration order. No presence flags are used, because parcel strings already
 * carry null, so writeToParcel and createFromParcel only need to list the fields identically.
 */
package zalberen.com.zalberen.network.response.order.orderpayment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import textformat.ToStringHelper
import textformat.StringBuilderFactory

data class QmsBookingsItem(

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("counter_assigned_at")
        val counterAssignedAt: String? = null,

        @SerializedName("mqueue_id")
        val mqueueId: String? = null,

        @SerializedName("counter_id")
        val counterId: String? = null,

        @SerializedName("status")
        val status: String? = null
) : Parcelable {

    override fun toString(): String = ToStringHelper.appendAndBuild(StringBuilderFactory.create("QmsBookingsItem(id=").append(id).append(", counterAssignedAt=").append(counterAssignedAt).append(", mqueueId=").append(mqueueId).append(", counterId=").append(counterId).append(", status="), status, ')')

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.counterAssignedAt)
        parcel.writeString(this.mqueueId)
        parcel.writeString(this.counterId)
        parcel.writeString(this.status)
    }

    class Creator : Parcelable.Creator<QmsBookingsItem> {
        override fun createFromParcel(parcel: Parcel): QmsBookingsItem {
            // The five reads map by position to id, counterAssignedAt, mqueueId, counterId and
            // status, so swapping two writes would swap the values silently instead of failing.
            return QmsBookingsItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(i: Int): Array<QmsBookingsItem?> {
            return arrayOfNulls<QmsBookingsItem>(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QmsBookingsItem> = Creator()
    }
}
