/*
 * Holds the Gson-parsed reply to an add-patient request and lets it pass between Android
 * components as a Parcelable. The nested data and the status each have a 0/1 presence flag written
 * before them. The message string sits between them.
 */
package zalberen.com.zalberen.network.response.patient.registration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddPatientResponse(
    @SerializedName("data")
    val data: AddedPatientData?=null,
    @SerializedName("message")
    val message: String?=null,
    @SerializedName("status")
    val status: Int?=null
) : Parcelable {
    class Creator : Parcelable.Creator<AddPatientResponse> {
        /**
         * Constructor arguments are evaluated left to right. Each read therefore takes the next
         * value in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): AddPatientResponse =
            AddPatientResponse(
                parcel.run { if (readInt() == 0)null else AddedPatientData.CREATOR.createFromParcel(this) },
                parcel.readString(),
                parcel.run { if (readInt() == 0)null else readInt() }
            )

        override fun newArray(size: Int): Array<AddPatientResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPatientResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested record writes its own fields inline after flag 1. Only
        // AddedPatientData.CREATOR can read them back.
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }
}
