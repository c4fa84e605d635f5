/*
 * Describes the lab tied to an order, with eight nullable strings filled by Gson from the matching
 * JSON keys. writeToParcel writes them one after another, and Creator reads them back by position.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabDetails (
        @field:SerializedName("lab_code") val labCode: String? = null,
        @field:SerializedName("address") val address: String? = null,
        @field:SerializedName("center_city") val centerCity: String? = null,
        @field:SerializedName("center_state") val centerState: String? = null,
        @field:SerializedName("invoice_account_home_collection") val invoiceAccountHomeCollection: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("warehouse_code_hc") val warehouseCodeHc: String? = null,
        @field:SerializedName("invoice_account_franchise") val invoiceAccountFranchise: String? = null): Parcelable {

    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No tags separate the strings, so only their order identifies them. This write order must
        // match the argument order in createFromParcel and the constructor.
        out.writeString(labCode)
        out.writeString(address)
        out.writeString(centerCity)
        out.writeString(centerState)
        out.writeString(invoiceAccountHomeCollection)
        out.writeString(name)
        out.writeString(warehouseCodeHc)
        out.writeString(invoiceAccountFranchise)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LabDetails> = Creator()
    }

    class Creator: Parcelable.Creator<LabDetails> {
        
        override fun createFromParcel(parcel: Parcel): LabDetails {
            // Each readString fills the next constructor parameter, from labCode through
            // invoiceAccountFranchise, and a null that was written comes back as null.
            val data = LabDetails(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            return data
        }

        /**
         * The platform uses this when it unparcels arrays of LabDetails; slots stay null until
         * filled.
         */
        override fun newArray(size: Int): Array<LabDetails?> {
            return arrayOfNulls(size)
        }
    }
}
