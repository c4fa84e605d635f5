/*
 * Carries a status code, a message and an optional FamilyConsentAddData from a network response,
 * and makes the whole object Parcelable with the same 0/1 presence-marker scheme the nested record
 * uses.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FamilyConsentAddResponse(
    @SerializedName("data")
    val data: FamilyConsentAddData? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = null
) : Parcelable {
    /**
     * The data marker is read first, and only when it is nonzero does FamilyConsentAddData's
     * creator run; that creator then consumes exactly the fields data.writeToParcel appended
     * inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else FamilyConsentAddData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() }, parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (data== null){
                writeInt(0)
            } else {
                writeInt(1)
                // The nested record is written directly into this parcel with no class-name
                // header, so the read side must use the creator, not readParcelable.
                data.writeToParcel(this, flags)
            }
            if (status==null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status)
            }
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyConsentAddResponse> {
        override fun createFromParcel(parcel: Parcel): FamilyConsentAddResponse {
            return FamilyConsentAddResponse(parcel)
        }

        override fun newArray(size: Int): Array<FamilyConsentAddResponse?> {
            return arrayOfNulls(size)
        }
    }
}
