/*
 * Carries a nullable existence flag and a nullable list of patient items through an Android
 * Parcel. writeToParcel puts an int presence marker before each nullable field, and
 * Creator.createFromParcel reads the same sequence back, so both must change together.
 * PatientItem's own writeToParcel writes each list item, and PatientItem.CREATOR reads it back.
 */
package zalberen.com.zalberen.network.response.patient.registration

import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.network.response.patient.search.PatientItem

data class PatientExistData(
    val patientExists: Boolean? = null,
    val data: List<PatientItem>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        patientExists?.let {
            out.writeInt(1)
            // For example, patientExists=false writes 1 then 0, while null writes a single 0 that
            // the reader turns back into null.
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)

        data?.let {
            out.writeInt(1)
            // The count comes before the items so that the reader knows how many items to read.
            out.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<PatientExistData> {
        override fun createFromParcel(parcel: Parcel): PatientExistData {
            val patientExistsIndicator = parcel.readInt()
            val patientExists =
                if (patientExistsIndicator != 0) parcel.readInt() != 0 else null

            var dataList: MutableList<PatientItem>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                dataList = (0 until size).map {
                    PatientItem.CREATOR.createFromParcel(parcel)
                }.toMutableList()
            }

            return PatientExistData(patientExists, dataList)
        }

        override fun newArray(size: Int): Array<PatientExistData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientExistData> = Creator()
    }
}
