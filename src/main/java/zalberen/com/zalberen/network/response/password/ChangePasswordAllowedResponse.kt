package zalberen.com.zalberen.network.response.password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * All fields default to null, so a body missing any key still constructs.
 */
@Parcelize
data class ChangePasswordAllowedResponse(
        @field:JsonName("data") val data: Data? = null,
        @field:JsonName("message") val message: String? = null,
        @field:JsonName("status") val status: Int? = null,
        @field:JsonName("timestamp") val timestamp: Int? = null
) : Parcelable {

    /**
     * Zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ChangePasswordAllowedResponse(data=$data, message=$message, status=$status, timestamp=$timestamp)"
    }

}
