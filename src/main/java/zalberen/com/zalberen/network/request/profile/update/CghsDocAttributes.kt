/*
 * Carries a patient type, a patient id and a DocumentsInfo under their JSON keys, and passes them
 * between Android components as a Parcelable. A parcel is a flat sequence of unnamed values, so
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order.
 */
package zalberen.com.zalberen.network.request.profile.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CghsDocAttributes(
    @SerializedName("patient_type")
    val patientType: Int? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("documents_info")
    val documentsInfo: DocumentsInfo? = null
) :  Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            // nullable values are written as a presence flag followed by the value
            if (patientType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(patientType)
            }
            writeString(patientId)
            if (documentsInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // DocumentsInfo writes its fields inline with no class name, so the reader must
                // call its creator directly.
                documentsInfo.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CghsDocAttributes> {
        override fun createFromParcel(parcel: Parcel): CghsDocAttributes {
            // Reads mirror the writes. A patientType of 3 was written as 1 then 3 and is rebuilt
            // as 3, while a lone 0 yields null.
            return CghsDocAttributes(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<DocumentsInfo>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CghsDocAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR, and JvmField exposes this property as
         * that field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CghsDocAttributes> = Creator()
    }
}
