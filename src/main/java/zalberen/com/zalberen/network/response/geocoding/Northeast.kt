package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The north-east corner of a bounds or viewport box. */
@Parcelize
data class Northeast(
    @field:SerializedName("lng")
    val lng: Double? = null,
    @field:SerializedName("lat")
    val lat: Double? = null
) : Parcelable
