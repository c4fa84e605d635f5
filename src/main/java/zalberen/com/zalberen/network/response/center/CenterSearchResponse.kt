/*
 * Top-level reply Gson builds for a center search: a numeric status, a message, and the data
 * wrapper holding the results.
 */
package zalberen.com.zalberen.network.response.center

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterSearchResponse(
 @SerializedName("data") val data: CenterData? = null,
 @SerializedName("message") val message: String? = null,
 @SerializedName("status") val status: Int? = null
) : Parcelable
