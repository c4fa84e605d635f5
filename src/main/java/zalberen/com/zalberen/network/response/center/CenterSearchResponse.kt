package zalberen.com.zalberen.network.response.center

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/**
 * Status, message and data all default to null; none is guaranteed present.
 */
@Parcelize
data class CenterSearchResponse(
 @JsonName("data") val data: CenterData? = null,
 @JsonName("message") val message: String? = null,
 @JsonName("status") val status: Int? = null
) : Parcelable
