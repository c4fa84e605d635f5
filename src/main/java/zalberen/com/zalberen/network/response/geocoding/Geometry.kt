package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Where a geocoding result lies: its point, how exact the point is, and its boxes. */
@Parcelize
data class Geometry(
    @field:SerializedName("location")
    val location: Location? = null,
    @field:SerializedName("location_type")
    val locationType: String? = null,
    @field:SerializedName("viewport")
    val viewport: Viewport? = null,
    @field:SerializedName("bounds")
    val bounds: Bounds? = null
) : Parcelable
