/*
 * Holds one address parsed by Gson from JSON and passed between Android components as a
 * Parcelable. Every field is nullable with a null default, so a missing key stays null. Latitude
 * and longitude also accept the keys req_lat and req_lng.
 */
package zalberen.com.zalberen.network.response.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@kotlinx.android.parcel.Parcelize
data class Address(
        @SerializedName("tagging") val tagging:String?=null,
        @SerializedName("h_no") val hNo:String?=null,
        @SerializedName("created_date_time") val createdDateTime:String?=null,
        @SerializedName("address") var address:String?=null,
        @SerializedName("patient_id") val patientId:String?=null,
        @SerializedName("__v") val V:Int?=null,
        @SerializedName("modified_date_time") val modifiedDateTime:String?=null,
        @SerializedName("_id") val id:String?=null,
        @SerializedName("pincode") val pincode:Int?=null,
        @SerializedName("city") val city:String?=null,
        @SerializedName("street") val street:String?=null,
        @SerializedName("state") val state:String?=null,
        @SerializedName("country") val country:String?=null,
        @SerializedName("society") val society:String?=null,
        @SerializedName("locality") val locality:String?=null,
        @SerializedName(value = "latitude", alternate = ["req_lat"]) var latitude:String?=null,
        @SerializedName(value = "longitude", alternate = ["req_lng"]) var longitude:String?=null,
        @SerializedName("city_id") var cityId:Int?=null,
        @SerializedName("landmark") var landmark:String?=null,
        @SerializedName("address_id") var addressId:String?=null
) : Parcelable {

    // Strips the separate parts out of the free-text address, appends city, state and pincode,
    // then joins the non-empty comma-separated pieces again.
    fun getFormattedAddress(): String {
        var formattedAddress = address?:""
        // Each removal ignores case and drops every match, even inside longer words, so pincode,
        // city and state are left only in the copies appended below.
        formattedAddress = formattedAddress.replace(pincode?.toString()?:"", "", true)
        formattedAddress = formattedAddress.replace(city?:"", "", true)
        formattedAddress = formattedAddress.replace(state?:"", "", true)
        // House number, landmark and street are stripped here but never appended again, so they do
        // not appear in the result.
        formattedAddress = formattedAddress.replace(hNo?:"", "", true)
        formattedAddress = formattedAddress.replace(landmark?:"", "", true)
        formattedAddress = formattedAddress.replace(street?:"", "", true)

        formattedAddress = String.format("%s %s %s %s", formattedAddress.trim() + ",",
                city?.trim()?.let { "$it," } ?: "",
                state?.trim()?.let { "$it," } ?: "",
                pincode?.toString() ?: "").trim()

        var finalAddress = ""
        // Example: address "12, MG Road, Pune 411001" with hNo 12, street MG Road, city Pune,
        // state MH and pincode 411001 becomes ", ,, Pune, MH, 411001" before this loop and "Pune,
        // MH, 411001" after it.
        formattedAddress.split(",").forEach {
            // Blank pieces and lone "-" placeholders are dropped.
            if(it.trim().isNotEmpty() && (it.trim() != "-")){
                finalAddress += (if(finalAddress.isEmpty())
                    it.trim()
                else
                    ", ${it.trim()}")
            }
        }
        // Empty when no piece survives.
        return finalAddress
    }

}
