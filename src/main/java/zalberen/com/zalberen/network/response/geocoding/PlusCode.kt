package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The plus code of the looked-up point, globally and relative to a nearby place. */
@Parcelize
data class PlusCode(
    @field:SerializedName("compound_code")
    val compoundCode: String? = null,
    @field:SerializedName("global_code")
    val globalCode: String? = null
) : Parcelable
