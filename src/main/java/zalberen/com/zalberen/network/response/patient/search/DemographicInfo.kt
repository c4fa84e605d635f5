/*
 * Holds four integer fields keyed dob, gender, name and salutation from the search response, and
 * parcels each one with a presence flag word before its value.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Properties default to 0 when they are left out of the constructor call, but a parcel round trip
 * keeps a null as null instead of turning it into 0.
 */
data class DemographicInfo(
    @SerializedName("dob")
    val dob: Int? = 0,
    @SerializedName("gender")
    val gender: Int? = 0,
    @SerializedName("name")
    val name: Int? = 0,
    @SerializedName("salutation")
    val salutation: Int? = 0
) : Parcelable {

    /**
     * Reads a flag and then a value for dob, gender, name and salutation, in that order. A flag of
     * 0 yields null without consuming a value word.
     */
    constructor(parcel: Parcel) : this(
        dob = if (parcel.readInt() == 0) null else parcel.readInt(),
        gender = if (parcel.readInt() == 0) null else parcel.readInt(),
        name = if (parcel.readInt() == 0) null else parcel.readInt(),
        salutation = if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * A null field is written as 0, and any other field as 1 plus its value. So dob = 5 with the
     * other fields null is written as 1, 5, 0, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val dob = dob
        if (dob == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dob)
        }
        val gender = gender
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gender)
        }
        val name = name
        if (name == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(name)
        }
        val salutation = salutation
        if (salutation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(salutation)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DemographicInfo> {
            override fun createFromParcel(parcel: Parcel) = DemographicInfo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DemographicInfo>(size)
        }
    }
}
