/*
 * Carries the flag from the "is_change_password_allowed" key; a missing key leaves it null, so
 * callers must tell null apart from false.
 */
package zalberen.com.zalberen.network.response.password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Data(
        @field:SerializedName("is_change_password_allowed") val isChangePasswordAllowed: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Data(isChangePasswordAllowed=$isChangePasswordAllowed)"
    }

}
