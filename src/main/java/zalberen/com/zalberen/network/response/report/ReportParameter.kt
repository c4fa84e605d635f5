/*
 * Holds one report's patient details and parameter items as Gson maps them from JSON, and parcels
 * them by hand so the object can travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: nine strings, then the parameters block, then
 * age and labNumber. Adding, removing or reordering a field means changing both methods at the
 * same position, or every later field is read from the wrong bytes.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ReportParameter(
        @field:SerializedName("age_units") val ageUnits: String? = null,
        @field:SerializedName("patient_unique_id") val patientUniqueId: String? = null,
        @field:SerializedName("surname") val surname: String? = null,
        @field:SerializedName("dob") val dob: String? = null,
        @field:SerializedName("sex") val sex: String? = null,
        @field:SerializedName("mobile_no") val mobileNo: String? = null,
        @field:SerializedName("pid") val pid: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("given_name") val givenName: String? = null,
        @field:SerializedName("parameters") val parameters: List<ParametersItem>? = null,
        @field:SerializedName("age") val age: String? = null,
        @field:SerializedName("lab_number") val labNumber: String? = null) : Parcelable {
companion object CREATOR : Parcelable.Creator<ReportParameter> {
    override fun createFromParcel(source: Parcel): ReportParameter {
        // Arguments are read positionally, so their order must match both the constructor and the
        // write order below; readString gives back null wherever null was written.
        return ReportParameter(
                source.readString(),
                 source.readString(),
                 source.readString(),
                 source.readString(),
                 source.readString(),
                 source.readString(),
                 source.readString(),
                 source.readString(),
                 source.readString(),
                 if (source.readInt() == 0) { null } else {
                         {val count = source.readInt()
                         // The count sizes the list up front; an empty list reads back as empty,
                         // not null, because its presence flag was 1.
                         val list = ArrayList<ParametersItem>(count)
                         // Items have no per-item null flag, so each goes straight through the
                         // ParametersItem creator, which must consume exactly what
                         // item.writeToParcel wrote.
                         repeat(count) { list.add(parcelableCreator<ParametersItem>().createFromParcel(source)) }
                         list}()},
                 source.readString(),
                 source.readString()
        )
    }

    override fun newArray(size: Int): Array<ReportParameter?> {
        return arrayOfNulls(size)
    }
}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag because writeString records null itself.
        dest.writeString(ageUnits)
        dest.writeString(patientUniqueId)
        dest.writeString(surname)
        dest.writeString(dob)
        dest.writeString(sex)
        dest.writeString(mobileNo)
        dest.writeString(pid)
        dest.writeString(title)
        dest.writeString(givenName)
        // presence flag, then element count, then each item
        if (parameters == null) { dest.writeInt(0) } else {
                dest.writeInt(1)
                // Example: two items write 1, then 2, then each item's data; a null list writes
                // only 0.
                dest.writeInt(parameters.size)
                for (item in parameters) {
                        item.writeToParcel(dest, flags)
                }
        }
        dest.writeString(age)
        dest.writeString(labNumber)
    }

    override fun describeContents(): Int {
        return 0
    }
}
