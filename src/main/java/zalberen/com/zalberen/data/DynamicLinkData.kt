/*
 * Bundles optional strings, a saved address, an action number and a Uri into a Parcelable for
 * passing between Android components. The parcel stores no field names, so writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order.
 */
package zalberen.com.zalberen.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.network.response.address.UserSavedAddress

/**
 * Every property has a default, so an empty instance can be built; action is -1 when unset.
 */
data class DynamicLinkData constructor(
    var referralCode: String? = null,
    var testCode: String? = null,
    var labInvoiceCode: String? = null,
    var showLabVisitOnly: String? = null,
    var phleboToken: String? = null,
    var labNumber: String? = null,
    var lastName: String? = null,
    var address: UserSavedAddress? = null,
    var orderId: String? = null,
    var action: Int = -1,
    var deeplink: Uri? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referralCode)
        parcel.writeString(testCode)
        parcel.writeString(labInvoiceCode)
        parcel.writeString(showLabVisitOnly)
        parcel.writeString(phleboToken)
        parcel.writeString(labNumber)
        parcel.writeString(lastName)
        // Presence flag first, then the address itself when present
        val address = this.address
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The address is written inline through its own writeToParcel with no class name, so
            // reading must call UserSavedAddress.CREATOR directly after the flag.
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(orderId)
        parcel.writeInt(action)
        // writeParcelable stores the Uri's class name, letting readParcelable rebuild it with this
        // class's loader; a null Uri reads back as null.
        parcel.writeParcelable(deeplink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicLinkData> {
            override fun createFromParcel(parcel: Parcel): DynamicLinkData {
                // Arguments are read positionally in the exact writeToParcel order; the seven
                // leading strings share one type, so a reorder would silently shift values instead
                // of failing.
                return DynamicLinkData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else UserSavedAddress.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readParcelable(DynamicLinkData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<DynamicLinkData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
