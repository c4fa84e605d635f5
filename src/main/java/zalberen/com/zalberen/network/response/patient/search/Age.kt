/*
 * Holds a patient's age split into years, months and days, and parcels each nullable part with a
 * presence flag so that nulls survive the round trip.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Age(
    @SerializedName("months")
    val months: Int? = null,
    @SerializedName("days")
    val days: Int? = null,
    @SerializedName("years")
    val years: Int? = null
) : Parcelable {

    /**
     * Each part reads a flag int and then, when the flag is 1, the value. The order months, days,
     * years must stay aligned with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        months = if (parcel.readInt() == 0) null else parcel.readInt(),
        days = if (parcel.readInt() == 0) null else parcel.readInt(),
        years = if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Each field writes 0 when it is null, or 1 followed by the value. So years = 3 with null
     * months and days is written as 0, 0, 1, 3.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val months = months
        if (months == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(months)
        }
        val days = days
        if (days == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(days)
        }
        val years = years
        if (years == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(years)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Age> {
            override fun createFromParcel(parcel: Parcel) = Age(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Age>(size)
        }
    }
}
