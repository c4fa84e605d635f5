package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The point a geocoding result stands for. */
@Parcelize
data class Location(
    @field:SerializedName("lng")
    val lng: Double? = null,
    @field:SerializedName("lat")
    val lat: Double? = null
) : Parcelable
