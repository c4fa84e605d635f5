/*
 * Carries a nullable PatientExistData, message and status code through an Android Parcel. Data and
 * status each get an int presence marker before their value. Message goes through writeString,
 * which accepts null on its own. createFromParcel must read data, message and status in exactly
 * the order writeToParcel writes them.
 */
package zalberen.com.zalberen.network.response.patient.registration

import android.os.Parcel
import android.os.Parcelable

data class PatientExistResponse(
    val data: PatientExistData? = null,
    val message: String? = null,
    val status: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data?.let {
            out.writeInt(1)
            // The nested data is written inline, so its bytes sit between its marker and the
            // message.
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeString(message)

        status?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<PatientExistResponse> {
        override fun createFromParcel(parcel: Parcel): PatientExistResponse {
            val dataIndicator = parcel.readInt()
            val data =
                if (dataIndicator != 0) PatientExistData.CREATOR.createFromParcel(parcel) else null

            val message = parcel.readString()

            val statusIndicator = parcel.readInt()
            // For example, status 200 is written as 1 then 200, while null is written as 0 alone.
            val status = if (statusIndicator != 0) parcel.readInt() else null

            return PatientExistResponse(data, message, status)
        }

        override fun newArray(size: Int): Array<PatientExistResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientExistResponse> = Creator()
    }
}
