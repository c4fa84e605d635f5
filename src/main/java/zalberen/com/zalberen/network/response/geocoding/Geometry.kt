package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/** Where a geocoding result lies: its point, how exact the point is, and its boxes. */
@Parcelize
data class Geometry(
    @field:JsonName("location")
    val location: Location? = null,
    @field:JsonName("location_type")
    val locationType: String? = null,
    @field:JsonName("viewport")
    val viewport: Viewport? = null,
    @field:JsonName("bounds")
    val bounds: Bounds? = null
) : Parcelable
