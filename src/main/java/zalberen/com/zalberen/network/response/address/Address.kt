package zalberen.com.zalberen.network.response.address

import android.os.Parcelable
import app.meta.JsonName

/**
 * Parcelize generates the Parcelable code from the primary-constructor properties, so a new field
 * must go in the constructor to survive parcelling.
 */
@kotlinx.android.parcel.Parcelize
data class Address(
        @JsonName("tagging") val tagging:String?=null,
        @JsonName("h_no") val hNo:String?=null,
        @JsonName("created_date_time") val createdDateTime:String?=null,
        @JsonName("address") var address:String?=null,
        @JsonName("patient_id") val patientId:String?=null,
        @JsonName("__v") val V:Int?=null,
        @JsonName("modified_date_time") val modifiedDateTime:String?=null,
        @JsonName("_id") val id:String?=null,
        @JsonName("pincode") val pincode:Int?=null,
        @JsonName("city") val city:String?=null,
        @JsonName("street") val street:String?=null,
        @JsonName("state") val state:String?=null,
        @JsonName("country") val country:String?=null,
        @JsonName("society") val society:String?=null,
        @JsonName("locality") val locality:String?=null,
        @JsonName(value = "latitude", alternate = ["req_lat"]) var latitude:String?=null,
        @JsonName(value = "longitude", alternate = ["req_lng"]) var longitude:String?=null,
        @JsonName("city_id") var cityId:Int?=null,
        @JsonName("landmark") var landmark:String?=null,
        @JsonName("address_id") var addressId:String?=null
) : Parcelable {

    // Strips the separate parts out of the free-text address, appends city, state and pincode,
    // then joins the non-empty comma-separated pieces again.
    fun getFormattedAddress(): String {
        var formattedAddress = address?:""
        // Each replace removes every occurrence, ignoring case, wherever it appears in the text,
        // even inside a longer word.
        formattedAddress = formattedAddress.replace(pincode?.toString()?:"", "", true)
        formattedAddress = formattedAddress.replace(city?:"", "", true)
        formattedAddress = formattedAddress.replace(state?:"", "", true)
        formattedAddress = formattedAddress.replace(hNo?:"", "", true)
        formattedAddress = formattedAddress.replace(landmark?:"", "", true)
        formattedAddress = formattedAddress.replace(street?:"", "", true)

        // With city "Pune", state "MH" and pincode 411001, "12, MG Road, Green Society, Pune
        // 411001" ends as "Green Society, Pune, MH, 411001" once hNo "12" and street "MG Road" are
        // removed.
        formattedAddress = String.format("%s %s %s %s", formattedAddress.trim() + ",",
                city?.trim()?.let { "$it," } ?: "",
                state?.trim()?.let { "$it," } ?: "",
                pincode?.toString() ?: "").trim()

        var finalAddress = ""
        formattedAddress.split(",").forEach {
            // Pieces that are blank or only "-" are dropped.
            if(it.trim().isNotEmpty() && (it.trim() != "-")){
                finalAddress += (if(finalAddress.isEmpty())
                    it.trim()
                else
                    ", ${it.trim()}")
            }
        }
        return finalAddress
    }

}
