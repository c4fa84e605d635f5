package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/** The north-east corner of a bounds or viewport box. */
@Parcelize
data class Northeast(
    @field:JsonName("lng")
    val lng: Double? = null,
    @field:JsonName("lat")
    val lat: Double? = null
) : Parcelable
