package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/** The plus code of the looked-up point, globally and relative to a nearby place. */
@Parcelize
data class PlusCode(
    @field:JsonName("compound_code")
    val compoundCode: String? = null,
    @field:JsonName("global_code")
    val globalCode: String? = null
) : Parcelable
