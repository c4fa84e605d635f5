/*
 * Holds a parent code and its name, read by Gson from the annotated JSON keys. It is parcelled as
 * two nullable strings, parentCodeName first and parentCode second, which is the order in which
 * Creator reads them back.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperPanelTestItem(
    @field:SerializedName("parent_code_name")
    val parentCodeName: String? = null,
    @field:SerializedName("parent_code")
    val parentCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentCodeName)
        parcel.writeString(parentCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SuperPanelTestItem> {
        override fun createFromParcel(parcel: Parcel): SuperPanelTestItem {
            return SuperPanelTestItem(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SuperPanelTestItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperPanelTestItem> = Creator()
    }

}
