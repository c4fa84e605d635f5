package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/** The point a geocoding result stands for. */
@Parcelize
data class Location(
    @field:JsonName("lng")
    val lng: Double? = null,
    @field:JsonName("lat")
    val lat: Double? = null
) : Parcelable
