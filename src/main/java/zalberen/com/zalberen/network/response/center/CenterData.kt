/*
 * Wraps the center list found under the reply's data object; a missing result key leaves it null.
 */
package zalberen.com.zalberen.network.response.center

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterData(
 @SerializedName("result") val result: List<CenterItem>? = null
) : Parcelable
