package zalberen.com.zalberen.network.response.password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Null, not false, when the key is absent, so checks face three states.
 */
@Parcelize
data class Data(
        @field:JsonName("is_change_password_allowed") val isChangePasswordAllowed: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Data(isChangePasswordAllowed=$isChangePasswordAllowed)"
    }

}
