/*
 * A saved address entry that Gson fills from JSON, with every field optional, plus two local flags
 * that have no SerializedName key and default to false. The Parcelable code writes a presence
 * marker, then the nested Address, six strings and the two flags, and CREATOR reads them back in
 * exactly that order. DiffCallBack gives a list adapter its item comparisons.
 */
package zalberen.com.zalberen.network.response.address

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class UserSavedAddress(
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("tagging")
    val tagging: String? = null,
    @SerializedName("created_date_time")
    val createdDateTime: String? = null,
    @SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,
    @SerializedName("__v")
    val __v: String? = null,
    var isDeleted: Boolean = false,
    var isDynamicLinkAddressSaved: Boolean = false
)
:Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag precedes the nested address
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Address writes its own fields inline rather than as a typed parcelable, so the
            // reader must rebuild it through its creator at this same position.
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(_id)
        parcel.writeString(patientId)
        parcel.writeString(tagging)
        parcel.writeString(createdDateTime)
        parcel.writeString(modifiedDateTime)
        parcel.writeString(__v)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isDynamicLinkAddressSaved) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSavedAddress> {
        override fun createFromParcel(parcel: Parcel): UserSavedAddress {
            return UserSavedAddress(
                if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserSavedAddress?> {
            return arrayOfNulls(size)
        }
    }

    // Both checks use data-class equality over all nine constructor properties, so setting
    // isDeleted on an item makes it count as a different item, not as the same item with changed
    // contents.
    object DiffCallBack : DiffUtil.ItemCallback<UserSavedAddress>() {
        override fun areItemsTheSame(
            oldItem: UserSavedAddress,
            newItem: UserSavedAddress
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: UserSavedAddress,
            newItem: UserSavedAddress
        ): Boolean {
            return oldItem == newItem
        }

    }

}
