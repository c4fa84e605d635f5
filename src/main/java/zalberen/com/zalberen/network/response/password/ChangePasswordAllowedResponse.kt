/*
 * Holds a parsed reply saying whether a password change is permitted, with the flag nested in
 * Data; fields default to null, and @Parcelize generates the parcel code.
 */
package zalberen.com.zalberen.network.response.password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ChangePasswordAllowedResponse(
        @field:SerializedName("data") val data: Data? = null,
        @field:SerializedName("message") val message: String? = null,
        @field:SerializedName("status") val status: Int? = null,
        @field:SerializedName("timestamp") val timestamp: Int? = null
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ChangePasswordAllowedResponse(data=$data, message=$message, status=$status, timestamp=$timestamp)"
    }

}
