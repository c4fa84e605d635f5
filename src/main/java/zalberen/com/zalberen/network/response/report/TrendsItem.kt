/*
 * Carries one row of trend data, with every field a nullable string filled by Gson from the
 * SerializedName keys, and lets it travel between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share no field tags. They only match because both
 * follow the same eleven-field order as the constructor.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrendsItem(
    @SerializedName("result") val result: String? = null,
    @SerializedName("panel_code")
    val panelCode: String? = null,

    @SerializedName("low_range") val lowRange: String? = null,
    @SerializedName("panel_name") val panelName: String? = null,
    @SerializedName("high_range") val highRange: String? = null,
    @SerializedName("analyte") val analyte: String? = null,
    @SerializedName("item_name") val itemName: String? = null,
    @SerializedName("units") val units: String? = null,
    @SerializedName("test_name") val testName: String? = null,
    @SerializedName("lab_number") val labNumber: String? = null,
    @SerializedName("report_date") val reportDate: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. writeString accepts null by itself, so no presence
     * flags are needed here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(panelCode)
        parcel.writeString(lowRange)
        parcel.writeString(panelName)
        parcel.writeString(highRange)
        parcel.writeString(analyte)
        parcel.writeString(itemName)
        parcel.writeString(units)
        parcel.writeString(testName)
        parcel.writeString(labNumber)
        parcel.writeString(reportDate)
    }

    companion object CREATOR : Parcelable.Creator<TrendsItem> {
        override fun createFromParcel(parcel: Parcel): TrendsItem {
            // Each readString() takes the next string in write order and fills the constructor
            // argument at the same position. Adding or moving a property means changing both
            // methods in step.
            return TrendsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrendsItem?> {
            return arrayOfNulls(size)
        }
    }

}
